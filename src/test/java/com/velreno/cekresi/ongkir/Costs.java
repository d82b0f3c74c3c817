package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;
import com.velreno.cekresi.rest.VelrenoInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
        return texts(activity.getWindow().getDecorView(), View.NO_ID);
    }

    /** Lays a window out and returns the visible texts in its view with that id (all of it for NO_ID). */
    public static List<String> texts(View screen, int id) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        collect(id == View.NO_ID ? screen : screen.findViewById(id), texts);
        return texts;
    }

    /**
     * On a single courier's cost screen: opens the area dialog behind the button, types the text, waits
     * for the areas found, taps the one at that position (none when negative) and returns the texts of all.
     */
    static List<String> choose(Activity screen, int button, String typed, int position) throws InterruptedException {
        screen.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView areas = dialog.findViewById(R.id.rv_list);
        RecyclerView.Adapter<?> before = areas.getAdapter();
        ((EditText) dialog.findViewById(R.id.daerah_id)).setText(typed);
        waitFor(() -> areas.getAdapter() != before);
        List<String> texts = texts(dialog.getWindow().getDecorView(), R.id.rv_list);
        if (position < 0) return texts;
        View row = areas.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            areas.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
        return texts;
    }

    /**
     * Uses a single courier's cost screen as a person does: Cek Ongkir with nothing chosen, Cicendo
     * (Bandung) picked from the origin search for "band" and Medan Baru from the destination search, a
     * weight that the screen refuses with its Alerter text, then one that it prices into these rows.
     */
    static <T extends Activity> void prices(Class<T> screenClass, String good, String bad, String alert, String... rows)
            throws InterruptedException {
        T screen = Robolectric.setupActivity(screenClass);
        assertEquals(Collections.emptyList(), cek(screen, good));
        assertEquals("Lengkapi Data !!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Coblong, Bandung", "Cicendo, Bandung", "Cibeunying Kidul, Bandung"),
                choose(screen, R.id.asal_id, "band", 1));
        choose(screen, R.id.tujuan_id, "medan", 0);
        cek(screen, bad);
        assertTrue(texts(screen).contains(alert));
        assertEquals(Arrays.asList(rows), cek(screen, good));
    }

    /**
     * On a single courier's cost screen: picks the first areas found for "band" and "medan", prices
     * them for the weight, checks that the results (in the view with that id) list something and
     * returns the screen.
     */
    static <T extends Activity> T priced(Class<T> screenClass, String weight, int results) throws InterruptedException {
        T screen = Robolectric.setupActivity(screenClass);
        choose(screen, R.id.asal_id, "band", 0);
        choose(screen, R.id.tujuan_id, "medan", 0);
        assertFalse(cek(screen, weight, results).isEmpty());
        return screen;
    }

    /** Gives a screen a cost service made while Outage points its client at the url. */
    interface Cut<T> {
        void apply(T screen, String url) throws Exception;
    }

    /**
     * Prices a route as priced() does, then asks again after cut has given the screen a cost service
     * whose calls fail, then one that gets an error status: each time the spinner goes and the
     * screen lists nothing.
     */
    static <T extends Activity> void fails(Class<T> screenClass, String weight, int results, Cut<T> cut) throws Exception {
        T screen = priced(screenClass, weight, results);
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            cut.apply(screen, url);
            assertEquals(Collections.emptyList(), cek(screen, weight, results));
        }
    }

    /** The app's own API as a screen makes it, while Outage points it at that url. */
    static VelrenoInterface velreno(String url) throws Exception {
        return Outage.during(ApiVelreno.class, url, () -> ApiVelreno.getClientVelreno().create(VelrenoInterface.class));
    }

    /** Types the weight and taps Cek Ongkir; when the screen asks for the costs, waits for them and returns the rows' texts. */
    static List<String> cek(Activity screen, String weight) throws InterruptedException {
        return cek(screen, weight, R.id.rv);
    }

    static List<String> cek(Activity screen, String weight, int results) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.berat_id)).setText(weight);
        screen.findViewById(R.id.id_cekongkir).performClick();
        waitFor(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return texts(screen.getWindow().getDecorView(), results);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
