/*
 * Drives the OCR capture screen with hand-made preview frames. A blank frame leaves it open. A
 * frame with a ten-digit number drawn in a 5x7 dot font must finish it with that number in the
 * result's String extra. Pressing back must finish it with no result intent.
 */
package com.velreno.cekresi.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.velreno.cekresi.scanner.ocr.OcrCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OcrCaptureActivityTest {
    // The digits of the recogniser's 5x7 dot font, seven rows of five dots each.
    private static final String[] DIGITS = {
            "01110100011001110101110011000101110", "00100011000010000100001000010001110",
            "01110100010000100010001000100011111", "11111000100010000010000011000101110",
            "00010001100101010010111110001000010", "11111100001111000001000011000101110",
            "00110010001000011110100011000101110", "11111000010001000100010000100001000",
            "01110100011000101110100011000101110", "01110100011000101111000010001001100"};

    @Test
    public void frameWithPrintedNumberReturnsIt() {
        OcrCaptureActivity activity = Capture.start(OcrCaptureActivity.class);
        Camera camera = Capture.camera(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = Capture.blankFrame(size);
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse(activity.isFinishing());

        String number = "0812345679";
        // Each font dot becomes a 4x4 block of pixels, so a digit is 20 pixels wide and 28 tall.
        int dot = 4;
        for (int i = 0; i < number.length(); i++) {
            // Subtracting '0' turns the character into its index in DIGITS, so '8' picks
            // DIGITS[8].
            String glyph = DIGITS[number.charAt(i) - '0'];
            // The 35 characters are read row by row: d/5 is the row and d%5 the column. So d = 12
            // is row 2, column 2, and '0' dots stay light.
            for (int d = 0; d < 35; d++) {
                if (glyph.charAt(d) == '0') continue;
                for (int y = 0; y < dot; y++) {
                    for (int x = 0; x < dot; x++) {
                        // Digits start 100 rows down and 30 pixels in, each placed six dot-columns
                        // after the last, which leaves one dot of space between them. The fourth
                        // digit (i = 3) therefore starts at x = 30 + 18*4 = 102.
                        frame[(100 + d / 5 * dot + y) * size.width + 30 + (i * 6 + d % 5) * dot + x] = 20;
                    }
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        // The whole number must come back as text, with its leading zero kept.
        assertEquals(number, shadowOf(activity).getResultIntent().getStringExtra("String"));
    }

    @Test
    public void backReturnsNoData() {
        OcrCaptureActivity activity = Capture.start(OcrCaptureActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
