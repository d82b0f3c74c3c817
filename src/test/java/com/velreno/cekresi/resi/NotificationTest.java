/*
 * Drives the bell menu item on several courier screens and the ResiNotification list. A registered
 * number must be stored locally with its courier and a server rid, the local list holds at most
 * three numbers, and deleting removes an entry both from DBHandlerNotif and from the notification
 * server. Registration and deletion run on AsyncTask's serial executor, so every step that starts
 * a request is followed by finishTasks before asserting. One test swaps in the
 * NotificationServerFails shadow so every server call gets one fixed reply.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ResiNotification;
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;

import org.junit.Test;
import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Reads the same database the screens write to. JUnit builds a fresh instance of this field
     * for each test method.
     */
    private final DBHandlerNotif db = new DBHandlerNotif(RuntimeEnvironment.getApplication());
    /** The screens with the bell, each with a number the stand-in knows. */
    private static final Object[][] BELLS = {{ANTERAJA.class, "10000123456789"}, {IDEXPRESS.class, "IDS0100200300"},
            {INDAH.class, "IL77001122"}, {JNT2.class, "JP4455667788"}, {JX.class, "JX9001002003"},
            {SHOPEE.class, "SPXID012345678"}, {TIKI2.class, "030012345678"}};

    /** Taps the bell and lets the registration it starts finish. */
    private static void bell(AppCompatActivity screen) throws InterruptedException {
        // Tapping the bell queues the registration task. Without finishTasks, the toast and table
        // checks that follow would race that task.
        shadowOf(screen).clickMenuItem(R.id.action_notif);
        finishTasks();
    }

    /** Waits for the tasks started so far (they run one after another) and for their results. */
    private static void finishTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs queued tasks one at a time in queue order, so this countdown only
        // runs after every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Twenty seconds is a ceiling: a stuck task fails this assert instead of hanging the run.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Task results are posted back to the main looper, so it must be idled before their
        // effects can be observed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's HTTP calls while the notification server is out of reach (null) or answers without a rid. */
    @Implements(ServiceHandler.class)
    public static class NotificationServerFails {
        /**
         * Static so a test can set it before starting screens. A null reply acts like an
         * unreachable server, and a JSON error body acts like a reply without a rid.
         */
        static String reply;

        @Implementation
        protected String makeServiceCall(String url, int method, List<NameValuePair> params) {
            // Every URL and method gets this same reply, so registration fails the same way on
            // every screen.
            return reply;
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bellRegistersEachNumberUnderItsCourierUpToThree() throws Exception {
        // An unknown number cannot be registered. It also leaves the table empty, so index i below
        // matches the i-th screen registered in the loop.
        bell(Tracking.start(TIKI2.class, "030000000000"));
        assertEquals("Tidak Dapat menambahkan Notifikasi", ShadowToast.getTextOfLatestToast());
        Object[][] screens = {{ANTERAJA.class, "10000123456789", "anteraja"}, {JNT2.class, "JP4455667788", "jnt"},
                {JX.class, "JX9001002003", "jx"}};
        // Three couriers fill the list. Each row must hold the typed number, its courier key and a
        // rid, and that screen's bell must switch to the active drawable.
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            AppCompatActivity screen = Tracking.start((Class<AppCompatActivity>) screens[i][0], (String) screens[i][1]);
            bell(screen);
            assertEquals("Berhasil ditambahkan ke daftar Notifikasi", ShadowToast.getTextOfLatestToast());
            DataNotif row = db.getAllData().get(i);
            assertEquals(screens[i][1], row.getResi());
            assertEquals(screens[i][2], row.getKurir());
            assertNotNull(row.getRid());
            MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notif);
            assertEquals(R.drawable.notif_active, shadowOf(item.getIcon()).getCreatedFromResId());
            // A second tap on an already registered number opens ResiNotification instead of
            // registering the number again.
            shadowOf(screen).clickMenuItem(R.id.action_notif);
            assertEquals(ResiNotification.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // A fourth number, even a known one, is refused with the limit message, and the count
        // stays at three.
        bell(Tracking.start(TIKI2.class, "030012345678"));
        assertEquals("Tidak Dapat menambahkan Notifikasi. Maksimal 3 Resi dalam daftar",
                ShadowToast.getTextOfLatestToast());
        assertEquals(3, db.getJmlhResi());
    }

    @Test
    public void listShowsTheNumbersAndDeleteRemovesOneHereAndOnTheServer() throws Exception {
        bell(Tracking.start(TIKI2.class, "030012345678"));
        bell(Tracking.start(SHOPEE.class, "SPXID012345678"));
        // Rows are read before the delete so both rids are still at hand for the server checks at
        // the end.
        List<DataNotif> rows = db.getAllData();
        ResiNotification list = Robolectric.setupActivity(ResiNotification.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // Measuring and laying out make the RecyclerView create its child views. Without this,
        // getChildAt returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("030012345678", text(first, R.id.resi_text));
        assertEquals("tiki", text(first, R.id.kurir));
        // Delete sends its server request on the serial executor, so finishTasks waits for it
        // before the item count is read.
        first.findViewById(R.id.delete_btn).performClick();
        finishTasks();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("SPXID012345678", db.getAllData().get(0).getResi());
        String server = "http://notif-api.example/notifresi/v1/resi/";
        // The method-code-2 call on the deleted entry's rid returns null, while the kept entry's
        // rid still gets a reply.
        assertNull(new ServiceHandler().makeServiceCall(server + rows.get(0).getRid(), 2));
        assertNotNull(new ServiceHandler().makeServiceCall(server + rows.get(1).getRid(), 2));
    }

    @Test
    public void registrationSendsTheNumberOfHistoryEntriesShown() throws Exception {
        // Each screen is registered alone and then cleared. That way get(0) is always its row, and
        // the three-entry limit never trips across the seven screens.
        for (Object[] s : BELLS) {
            @SuppressWarnings("unchecked")
            AppCompatActivity screen = Tracking.start((Class<AppCompatActivity>) s[0], (String) s[1]);
            bell(screen);
            String registration = new ServiceHandler().makeServiceCall(
                    "http://notif-api.example/notifresi/v1/resi/" + db.getAllData().get(0).getRid(), 1);
            // Steps carry a leading Packing entry and a trailing blank, so the size minus two is
            // the history count. For example, a screen with two rows gives a list of four and
            // expects jmlh_riwayat to be 2.
            assertEquals(String.valueOf(Tracking.steps(screen).size() - 2),
                    new JSONObject(registration).getJSONObject("resi").getString("jmlh_riwayat"));
            db.deleteAll();
        }
    }

    @Test
    @Config(shadows = NotificationServerFails.class)
    public void failedRegistrationStoresNothingAndSaysSo() throws Exception {
        // Two failure kinds run in turn: null for no reply, and an error body that has no rid.
        for (String reply : new String[] {null, "{\"error\":true,\"message\":\"Gagal\"}"}) {
            NotificationServerFails.reply = reply;
            for (Object[] s : BELLS) {
                @SuppressWarnings("unchecked")
                AppCompatActivity screen = Tracking.start((Class<AppCompatActivity>) s[0], (String) s[1]);
                bell(screen);
                assertEquals("Tidak Dapat menambahkan Notifikasi", ShadowToast.getTextOfLatestToast());
                // Nothing may be stored, and the bell icon must stay on the inactive drawable.
                assertEquals(0, db.getJmlhResi());
                MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_notif);
                assertEquals(R.drawable.notif, shadowOf(item.getIcon()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void deletingTwoEntriesInQuickSuccessionRemovesBothOnTheServer() throws Exception {
        bell(Tracking.start(TIKI2.class, "030012345678"));
        bell(Tracking.start(SHOPEE.class, "SPXID012345678"));
        List<DataNotif> rows = db.getAllData();
        RecyclerView rv = Robolectric.setupActivity(ResiNotification.class).findViewById(R.id.rv);
        // A task waiting on busy occupies the serial executor. Both delete tasks queue behind it,
        // so neither runs before the second click.
        CountDownLatch busy = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            for (int i = 0; i < 2; i++) {
                // Relayout after each click so child 0 is the row now first in the adapter, which
                // makes the second click hit the other entry.
                rv.measure(0, 0);
                rv.layout(0, 0, 1000, 1000);
                rv.getChildAt(0).findViewById(R.id.delete_btn).performClick();
            }
        } finally {
            // Released in finally so the executor is not left blocked if a click throws, which
            // would stall finishTasks and later tasks.
            busy.countDown();
        }
        // Both deletes now run in queue order. Afterwards the table must be empty and neither rid
        // may answer the method-code-2 call.
        finishTasks();
        assertEquals(0, db.getJmlhResi());
        for (DataNotif row : rows) {
            assertNull(new ServiceHandler().makeServiceCall("http://notif-api.example/notifresi/v1/resi/" + row.getRid(), 2));
        }
    }
}
