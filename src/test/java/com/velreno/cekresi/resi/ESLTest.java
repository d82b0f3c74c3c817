/*
 * Checks the ESL tracking screen for a known number, reading each detail view, the step list and
 * the share text, and checks an unknown number for no data.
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
public class ESLTest {

    @Test
    public void knownNumberShowsItsDetailsAndWholeHistory() throws Exception {
        ESL esl = Tracking.start(ESL.class, "ESL2026001");
        assertTrue(Tracking.found(esl));
        // The title carries the shipment status, not a courier name.
        assertEquals("ON PROCESS", Tracking.title(esl));
        assertEquals("SURABAYA", Tracking.text(esl, R.id.txt_alamat_pengirim));
        assertEquals("ESL2026001", Tracking.text(esl, R.id.txt_no_resi));
        assertEquals("2026-12-02", Tracking.text(esl, R.id.txt_tanggal_kirim));
        assertEquals("DENPASAR", Tracking.text(esl, R.id.txt_alamat_tujuan));
        String received = "2026-12-02 10:00\nSURABAYA\nData kiriman diterima";
        String departed = "2026-12-02 19:20\nSURABAYA\nBerangkat dari gudang asal";
        String arrived = "2026-12-03 08:45\nDENPASAR\nTiba di gudang tujuan";
        // The history sits between the fixed "Packing" and " " steps, and each entry reads time,
        // place, event.
        assertEquals(Arrays.asList("Packing", received, departed, arrived, " "), Tracking.steps(esl));
        // The share text lists the four details as labelled lines, then a blank line, the history
        // block and APP.
        assertEquals("Asal: SURABAYA\nNo Resi: ESL2026001\nTanggal Kirim: 2026-12-02\nTujuan: DENPASAR\n\n"
                + "--Riwayat Pengiriman--\n\n" + received + "\n\n" + departed + "\n\n" + arrived + APP, Tracking.share(esl));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(ESL.class, "ESL0000000")));
    }

    /**
     * Suffix expected after the last history entry of each share text; it starts with a blank
     * line.
     */
    private static final String APP = "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
}
