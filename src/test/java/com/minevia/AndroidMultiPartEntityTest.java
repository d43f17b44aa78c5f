/*
 * Checks that AndroidMultiPartEntity reports progress through its ProgressListener while writing a
 * body made of a text part and a 10000-byte file part. The counts must rise strictly, end at the
 * bytes written, agree with getContentLength, and start over on a second write.
 */
package com.minevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minevia.common.AndroidMultiPartEntity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.junit.Test;

public class AndroidMultiPartEntityTest {

    @Test
    public void reportsTheRunningByteCountWhileWritten() throws Exception {
        final List<Long> counts = new ArrayList<>();
        AndroidMultiPartEntity entity = new AndroidMultiPartEntity(new AndroidMultiPartEntity.ProgressListener() {
            @Override
            public void transferred(long num) {
                counts.add(num);
            }
        });
        entity.addPart("boxmasterid", new StringBody("500"));
        entity.addPart("image1", new ByteArrayBody(new byte[10000], "image1.jpg"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.writeTo(out);

        // More than one report shows that progress arrives during the write, not only once at the
        // end.
        assertTrue(counts.size() > 1);
        for (int i = 1; i < counts.size(); i++) {
            assertTrue(counts.get(i) > counts.get(i - 1));
        }
        assertEquals(out.size(), (long) counts.get(counts.size() - 1));
        assertEquals(entity.getContentLength(), out.size());

        // If the count carried over from the first write, the last value would be twice out.size.
        counts.clear();
        entity.writeTo(new ByteArrayOutputStream());
        assertEquals(out.size(), (long) counts.get(counts.size() - 1));
    }
}
