/*
 * Checks POS for a number typed with a hyphen, an unknown number, and ApiVelreno being unreachable
 * or answering with an error status. For the known number it checks sender and receiver fields,
 * send time and history.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSTest {

    @Test
    public void knownNumberShowsSenderReceiverAndHistoryWithoutTheFirstDetail() throws Exception {
        // The hyphen is dropped, so P2612-000123 becomes P2612000123, the form the failure test
        // uses.
        POS pos = Tracking.start(POS.class, "P2612-000123");
        assertEquals("POS INDONESIA", Tracking.title(pos));
        assertEquals("Sri Mulyani", Tracking.text(pos, R.id.txt_nama_pengirim));
        assertEquals("Jl. Diponegoro 7, Semarang", Tracking.text(pos, R.id.txt_alamat_pengirim));
        assertEquals("P2612000123", Tracking.text(pos, R.id.txt_no_resi));
        assertEquals("2026-12-05 08:30", Tracking.text(pos, R.id.txt_tanggal_kirim));
        assertEquals("Hadi Purnomo", Tracking.text(pos, R.id.txt_nama_tujuan));
        assertEquals("Jl. Sudirman 3, Kupang", Tracking.text(pos, R.id.txt_alamat_tujuan));
        // The share prefix lists every header field in screen order and ends with a blank line
        // before the history.
        Tracking.history(pos, "Pengirim: Sri Mulyani\nAlamat: Jl. Diponegoro 7, Semarang\nNo Resi: P2612000123\n"
                        + "Tanggal Kirim: 2026-12-05 08:30\nTujuan: Hadi Purnomo\nAlamat: Jl. Sudirman 3, Kupang\n\n",
                "com.example.resitracker",
                "2026-12-05 08:30\nSPP SEMARANG\nPOSTING LOKET\n",
                "2026-12-06 23:00\nMPC SURABAYA\nDALAM PROSES\nDiteruskan ke Kupang",
                "2026-12-09 10:05\nKPRK KUPANG\nSELESAI ANTAR\nDiterima Hadi");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(POS.class, "P0000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Each mode is active only while the screen starts, and both must leave no data shown.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(POS.class, "P2612000123"))));
        }
    }
}
