package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts a cost screen for a route as the Cek Ongkir tab does, and reads what it lists. */
public class Costs {
    /** Kecamatan Cicendo (Bandung) to the city of Surabaya, 1500 g: both in one zone, two started kg. */
    static Intent route(String origin, String cekkurir) {
        return new Intent().putExtra("id_dari", origin).putExtra("tipedari", "subdistrict").putExtra("id_ke", "4")
                .putExtra("tipeke", "city").putExtra("berat", " 1 500 ").putExtra("dari", "Cicendo, Bandung")
                .putExtra("ke", "Surabaya").putExtra("cekkurir", cekkurir);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the screen out and returns the texts of its visible views, top to bottom. */
    public static List<String> texts(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        collect(screen, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
