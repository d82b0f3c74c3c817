/*
 * Drives the barcode capture screen with hand-made camera preview frames. A blank frame must leave
 * it open. A frame carrying a Code 128 barcode must finish it with the decoded text in the
 * result's String extra. Pressing back must finish it with no result intent.
 */
package com.velreno.cekresi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.velreno.cekresi.scanner.barcode.BarcodeCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest {

    @Test
    public void frameWithCode128ReturnsItsNumber() {
        BarcodeCaptureActivity activity = Capture.start(BarcodeCaptureActivity.class);
        Camera camera = Capture.camera(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = Capture.blankFrame(size);
        // A plain light frame holds no code, so the screen must keep scanning.
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse(activity.isFinishing());

        // The code is as wide as the preview less a 20-pixel margin on each side, and a third of
        // the preview's height.
        BitMatrix code = new Code128Writer().encode("CGK1234567890", BarcodeFormat.CODE_128, size.width - 40, size.height / 3);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only the luminance plane, the first width*height bytes of the NV21 frame, is
                // darkened. The code starts a third of the way down and 20 pixels in. With a
                // 640x480 preview, bar pixel (0,0) lands at 160*640+20 = 102420.
                if (code.get(x, y)) frame[(y + size.height / 3) * size.width + x + 20] = 16;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        // The result code is 0, the value of RESULT_CANCELED, yet the scanned text still comes
        // back in the intent.
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals("CGK1234567890", shadowOf(activity).getResultIntent().getStringExtra("String"));
    }

    @Test
    public void backReturnsNoData() {
        BarcodeCaptureActivity activity = Capture.start(BarcodeCaptureActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
