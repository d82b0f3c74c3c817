package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velreno.cekresi.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Starts a tracking screen with a receipt number and reads what it shows once the stand-in server answered. */
class Tracking {
    static <T extends AppCompatActivity> T start(Class<T> screen, String resi) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("resi", resi)).setup().get();
        long end = System.currentTimeMillis() + 20000;
        while (activity.findViewById(R.id.dataada).getVisibility() != View.VISIBLE
                && activity.findViewById(R.id.nodata).getVisibility() != View.VISIBLE) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    static boolean found(AppCompatActivity activity) {
        boolean found = activity.findViewById(R.id.dataada).getVisibility() == View.VISIBLE;
        assertEquals(found, activity.findViewById(R.id.floatingActionButton).getVisibility() == View.VISIBLE);
        assertEquals(!found, activity.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        return found;
    }

    static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /** The step texts, top to bottom. */
    static List<String> steps(AppCompatActivity activity) {
        List<String> steps = new ArrayList<>();
        collect(activity.findViewById(R.id.step_view0), steps);
        return steps;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the share button and returns the text it hands to the chooser. */
    static String share(AppCompatActivity activity) {
        activity.findViewById(R.id.floatingActionButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
