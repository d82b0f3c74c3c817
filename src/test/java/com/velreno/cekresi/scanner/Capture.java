package com.velreno.cekresi.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** Starts a capture screen with the camera allowed and feeds it preview frames. */
class Capture {
    static <T extends CaptureActivity> T start(Class<T> screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Camera camera(CaptureActivity activity) {
        return ReflectionHelpers.getField(activity, "camera");
    }

    /** A light NV21 frame of the preview's size; the test darkens its luminance plane. */
    static byte[] blankFrame(Camera.Size size) {
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.width * size.height, (byte) 235);
        return frame;
    }
}
