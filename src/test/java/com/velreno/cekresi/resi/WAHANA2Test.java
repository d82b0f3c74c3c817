/*
 * Checks the second Wahana screen, which puts cities where other screens put names: the origin in
 * the sender field and the destination in the receiver field. The status DITERIMA is its title. It
 * checks the three events, the four-line share header and that an unknown number shows no data.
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
public class WAHANA2Test {

    @Test
    public void knownNumberShowsOriginDestinationAndHistory() throws Exception {
        WAHANA2 wahana = Tracking.start(WAHANA2.class, "AGM12345");
        assertTrue(Tracking.found(wahana));
        // The title is the delivery status, not the courier name.
        assertEquals("DITERIMA", Tracking.title(wahana));
        assertEquals("BEKASI", Tracking.text(wahana, R.id.txt_nama_pengirim));
        assertEquals("AGM12345", Tracking.text(wahana, R.id.txt_no_resi));
        assertEquals("2026-12-10", Tracking.text(wahana, R.id.txt_tanggal_kirim));
        assertEquals("CIREBON", Tracking.text(wahana, R.id.txt_nama_tujuan));
        String agent = "2026-12-10 09:30\nDiterima di agen Bekasi";
        String arrived = "2026-12-11 06:00\nTiba di agen Cirebon";
        String received = "2026-12-11 12:45\nDiterima oleh Joko";
        // Three events give five steps once the fixed Packing first step and the blank last step
        // are added.
        assertEquals(Arrays.asList("Packing", agent, arrived, received, " "), Tracking.steps(wahana));
        // The header has no address or service lines. The link ends with
        // com.example.parceltracker, the same id WAHANATest expects.
        assertEquals("Pengirim: BEKASI\nNo Resi: AGM12345\nTanggal Kirim: 2026-12-10\nTujuan: CIREBON\n\n"
                + "--Riwayat Pengiriman--\n\n" + agent + "\n\n" + arrived + "\n\n" + received
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.example.parceltracker",
                Tracking.share(wahana));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(WAHANA2.class, "AGM00000")));
    }
}
