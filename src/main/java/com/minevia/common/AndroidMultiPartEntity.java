package com.minevia.common;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * A custom MultipartEntity class which allows you to track the file upload progress
 */
public class AndroidMultiPartEntity extends MultipartEntity {
	/**
	 * Must not be null; every write calls it without a check.
	 */
	private final ProgressListener listener;

	/**
	 * Instantiates a new android multi part entity.
	 * 
	 * @param listener
	 *            the listener
	 */
	public AndroidMultiPartEntity(final ProgressListener listener) {
		super();
		this.listener = listener;
	}

	/**
	 * Instantiates a new android multi part entity.
	 * 
	 * @param mode
	 *            the mode
	 * @param listener
	 *            the listener
	 */
	public AndroidMultiPartEntity(final HttpMultipartMode mode, final ProgressListener listener) {
		super(mode);
		this.listener = listener;
	}

	/**
	 * Instantiates a new android multi part entity.
	 * 
	 * @param mode
	 *            the mode
	 * @param boundary
	 *            the boundary
	 * @param charset
	 *            the charset
	 * @param listener
	 *            the listener
	 */
	public AndroidMultiPartEntity(final HttpMultipartMode mode, final String boundary, final Charset charset, final ProgressListener listener) {
		super(mode, boundary, charset);
		this.listener = listener;
	}

	/**
	 * Writes the entity through a stream that reports the bytes written so far.
	 */
	@Override
	public void writeTo(final OutputStream outstream) throws IOException {
		// A new counter wraps each call, so every send starts counting from 0. The count includes
		// multipart boundaries and headers, not only file bytes.
		super.writeTo(new CountingOutputStream(outstream, this.listener));
	}

	/**
	 * Receives the running count of bytes written while the entity is sent.
	 */
	public static interface ProgressListener {
		
		/**
		 * Called after each write.
		 * 
		 * @param num
		 *            the total number of bytes written so far
		 */
		void transferred(long num);
	}

	/**
	 * Output stream that counts written bytes and reports them to a listener.
	 */
	public static class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		/**
		 * A long, so uploads past 2 GB do not overflow.
		 */
		private long transferred;

		/**
		 * Instantiates a new counting output stream.
		 * 
		 * @param out
		 *            the out
		 * @param listener
		 *            the listener
		 */
		public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		@Override
		public void write(final byte[] b, final int off, final int len) throws IOException {
			// This writes straight to out rather than calling super.write. FilterOutputStream
			// would forward each byte to write(int), so every byte would be counted twice and
			// reported once per byte.
			out.write(b, off, len);
			this.transferred += len;
			// Reports the running total, e.g. 4096 then 8192 after two 4096-byte writes. The call
			// runs synchronously on the thread sending the entity.
			this.listener.transferred(this.transferred);
		}

		@Override
		public void write(final int b) throws IOException {
			out.write(b);
			this.transferred++;
			this.listener.transferred(this.transferred);
		}
	}
}
