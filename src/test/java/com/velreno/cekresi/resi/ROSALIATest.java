/*
 * Checks ROSALIA for a number typed with a hyphen, a last status with no text, an empty history
 * and an unknown number. The title follows the last status when history exists and keeps its
 * default when it does not.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velreno.cekresi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ROSALIATest {

    @Test
    public void numberWithHyphenShowsWholeHistoryAndDateOnlyRowsUnshared() throws Exception {
        // The hyphen is dropped before the lookup. The found state and fields below depend on
        // that.
        ROSALIA rosalia = Tracking.start(ROSALIA.class, "RSL-4471902");
        assertTrue(Tracking.found(rosalia));
        assertEquals("DITERIMA", Tracking.title(rosalia));
        assertEquals("Bambang Irawan", Tracking.text(rosalia, R.id.txt_nama_pengirim));
        assertEquals("JAKARTA", Tracking.text(rosalia, R.id.txt_nama_tujuan));
        assertEquals("Wati Suryani", Tracking.text(rosalia, R.id.txt_penerima));
        assertEquals("SOLO", Tracking.text(rosalia, R.id.txt_asal));
        String input = "2026-12-06 08:00\nSOLO\nInput data\nData kiriman dibuat";
        String departed = "2026-12-06 18:00\nSOLO\nBerangkat\nBus malam ke Jakarta";
        String received = "2026-12-07 13:30\nJAKARTA\nDiterima\nOleh Wati";
        // The date-only row appears in the steps between departure and receipt, but it is left out
        // of the share text below.
        assertEquals(Arrays.asList("Packing", input, departed, "2026-12-07 09:00", received, " "), Tracking.steps(rosalia));
        // Pengirim and the first Alamat are the sender and the origin city. Tujuan and the second
        // Alamat are the receiver and the destination city.
        assertEquals("Pengirim: Bambang Irawan\nAlamat: SOLO\nTujuan: Wati Suryani\nAlamat: JAKARTA\n\n"
                + "--Riwayat Pengiriman--\n\n" + input + "\n\n" + departed + "\n\n" + received + APP, Tracking.share(rosalia));
    }

    @Test
    public void lastStatusWithoutTextIsDelivered() throws Exception {
        // A last row whose status text is empty gives the title DELIVERED.
        assertEquals("DELIVERED", Tracking.title(Tracking.start(ROSALIA.class, "RSL4471950")));
    }

    @Test
    public void emptyHistoryKeepsTheTitle() throws Exception {
        ROSALIA rosalia = Tracking.start(ROSALIA.class, "RSL4471999");
        assertTrue(Tracking.found(rosalia));
        assertEquals("ROSALIA", Tracking.title(rosalia));
        // With no rows, the steps hold only the two fixed ends and the title stays ROSALIA.
        assertEquals(Arrays.asList("Packing", " "), Tracking.steps(rosalia));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(ROSALIA.class, "RSL0000000")));
    }

    private static final String APP = "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
}
