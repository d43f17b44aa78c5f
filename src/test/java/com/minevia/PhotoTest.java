/*
 * Drives photo capture on the box form. takePhoto clicks the photo button, reads the camera intent
 * the screen started, writes the chosen bytes to the file its EXTRA_OUTPUT Uri names, and hands
 * back a result code, so the screen finds the file as a camera would have left it. Two photos are
 * taken and a third is cancelled. The pager must then show two images, and the saved box's photos
 * must hold the exact bytes under image1 and image2, in capture order.
 */
package com.minevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

public class PhotoTest extends WithService {

    /**
     * This is an 8 by 8 PNG of one flat colour. PNG is lossless, so the bytes can be compared
     * exactly after upload.
     */
    static byte[] photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Plays the camera: writes the photo to the Uri the box screen handed it.
     */
    static void takePhoto(AddBoxInfoActivity box, byte[] photo, int result) throws Exception {
        box.findViewById(R.id.btn_photo).performClick();
        Intent camera = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file must hold the bytes before receiveResult, since the screen handles the result
        // inside that call.
        Files.write(new File(uri.getPath()).toPath(), photo);
        shadowOf(box).receiveResult(camera, result, null);
    }

    @Test
    public void photosAreShownAndUploadedForTheSavedBox() throws Exception {
        AddBoxInfoActivity box = AddBoxTest.openForm(AddBoxInfoActivity.class,
                new Intent().putExtra("jobid", "11").putExtra("boxid", "1").putExtra("workpointid", "110"));
        ((EditText) box.allViewInstance.get(0)).setText("BL-P");
        ((MaterialSpinner) box.allViewInstance.get(1)).setSelectedIndex(0);
        byte[] red = photo(Color.RED);
        byte[] blue = photo(Color.BLUE);
        takePhoto(box, red, Activity.RESULT_OK);
        takePhoto(box, blue, Activity.RESULT_OK);
        // The red bytes are written to the file, but the result is cancelled, so the count below
        // stays at two.
        takePhoto(box, red, Activity.RESULT_CANCELED);
        assertEquals(2, ((ViewPager) box.findViewById(R.id.vp_images)).getAdapter().getCount());

        box.findViewById(R.id.btn_save).performClick();
        waitFor(box::isFinishing);

        JsonObject photos = boxes("workpointid", "110").get(0).getAsJsonObject("photos");
        assertEquals(2, photos.size());
        assertArrayEquals(red, Base64.getDecoder().decode(photos.get("image1").getAsString()));
        assertArrayEquals(blue, Base64.getDecoder().decode(photos.get("image2").getAsString()));
    }
}
