package com.velreno.cekresi.scanner.barcode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velreno.cekresi.scanner.CaptureActivity;

/** Reads a barcode from the camera preview and returns its value. */
public class BarcodeCaptureActivity extends CaptureActivity {
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected String detect(byte[] frame, int width, int height) {
        // The NV21 frame starts with its luminance plane, which is all the reader needs.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
