/*
 * Supplies the capture screen's detect step with the Mobile Vision text recognizer. Each NV21
 * preview frame is wrapped in a Frame of the given size and searched for text blocks, and a
 * non-null result ends the scan.
 */
package com.velreno.cekresi.scanner.ocr;

import android.graphics.ImageFormat;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.velreno.cekresi.scanner.CaptureActivity;

import java.nio.ByteBuffer;

/** Reads printed text from the camera preview and returns its first block. */
public class OcrCaptureActivity extends CaptureActivity {
    private TextRecognizer recognizer;

    @Override
    protected String detect(byte[] frame, int width, int height) {
        // Created on the first frame and then kept, so every later frame reuses the same
        // recognizer.
        if (recognizer == null) recognizer = new TextRecognizer.Builder(this).build();
        SparseArray<TextBlock> blocks = recognizer.detect(new Frame.Builder()
                .setImageData(ByteBuffer.wrap(frame), width, height, ImageFormat.NV21).build());
        // SparseArray.valueAt(0) is the entry with the lowest key, not necessarily the block
        // highest on screen; with no blocks it returns null and the preview keeps running.
        return blocks.size() > 0 ? blocks.valueAt(0).getValue() : null;
    }
}
