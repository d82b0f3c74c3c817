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
import java.util.Arrays;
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

    /**
     * Checks a screen that shows the app's own API answer: the seven fields in layout order (sender, its
     * city, number, service, date, receiver, its city), the steps made from the events and the share text.
     */
    static void details(AppCompatActivity activity, String app, String[] fields, String... events) {
        assertTrue(found(activity));
        int[] ids = {R.id.txt_nama_pengirim, R.id.txt_alamat_pengirim, R.id.txt_no_resi, R.id.txt_service,
                R.id.txt_tanggal_kirim, R.id.txt_nama_tujuan, R.id.txt_alamat_tujuan};
        for (int i = 0; i < ids.length; i++) assertEquals(fields[i], text(activity, ids[i]));
        history(activity, String.format("Pengirim: %s\nAlamat: %s\nNo Resi: %s\nService: %s\nTanggal Kirim: %s\n"
                + "Tujuan: %s\nAlamat: %s\n\n", (Object[]) fields), app, events);
    }

    /** Checks a found shipment's steps (the events between "Packing" and a blank one) and its share text. */
    static void history(AppCompatActivity activity, String header, String app, String... events) {
        assertTrue(found(activity));
        List<String> steps = new ArrayList<>(Arrays.asList(events));
        steps.add(0, "Packing");
        steps.add(" ");
        assertEquals(steps, steps(activity));
        assertEquals(header + "--Riwayat Pengiriman--\n\n" + String.join("\n\n", events)
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=" + app, share(activity));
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
