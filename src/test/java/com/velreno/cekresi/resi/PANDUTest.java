/*
 * Checks PANDU for a delivered number, one still in process, and an unknown one. The title is the
 * shipment status in both found cases. A delivered shipment puts the receiver and the receipt time
 * in the action bar subtitle, while an undelivered one leaves the subtitle unset.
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
public class PANDUTest {

    @Test
    public void deliveredNumberShowsReceiverInSubtitleAndTheWholeHistory() throws Exception {
        PANDU pandu = Tracking.start(PANDU.class, "PDU7788123");
        assertTrue(Tracking.found(pandu));
        assertEquals("DELIVERED", Tracking.title(pandu));
        // The subtitle is the receiver name from the last row, a comma, then that row's timestamp,
        // so it mirrors the Diterima row below.
        assertEquals("RUDI, 2026-12-10 11:20", pandu.getSupportActionBar().getSubtitle().toString());
        assertEquals("Hana Kusuma", Tracking.text(pandu, R.id.txt_nama_pengirim));
        assertEquals("JAKARTA", Tracking.text(pandu, R.id.txt_alamat_pengirim));
        assertEquals("Rudi Hermawan", Tracking.text(pandu, R.id.txt_nama_tujuan));
        assertEquals("YOGYAKARTA", Tracking.text(pandu, R.id.txt_alamat_tujuan));
        // The send date field holds only the date, while history rows carry date and time.
        assertEquals("2026-12-08", Tracking.text(pandu, R.id.txt_tanggal_kirim));
        assertEquals("PDU7788123", Tracking.text(pandu, R.id.txt_no_resi));
        String manifest = "2026-12-08 09:00\nJAKARTA\nManifest dibuat";
        String departed = "2026-12-08 20:30\nJAKARTA\nBerangkat ke Yogyakarta";
        String arrived = "2026-12-09 14:10\nYOGYAKARTA\nTiba di gudang tujuan";
        String courier = "2026-12-10 08:45\nYOGYAKARTA\nDibawa kurir";
        String received = "2026-12-10 11:20\nYOGYAKARTA\nDiterima RUDI";
        // There are five rows, oldest first, each made of time, city and event.
        assertEquals(Arrays.asList("Packing", manifest, departed, arrived, courier, received, " "), Tracking.steps(pandu));
        // The sender and destination addresses share the label Alamat, so only their order in the
        // share text tells them apart.
        assertEquals("Pengirim: Hana Kusuma\nAlamat: JAKARTA\nNo Resi: PDU7788123\nTanggal Kirim: 2026-12-08"
                + "\nTujuan: Rudi Hermawan\nAlamat: YOGYAKARTA\n\n--Riwayat Pengiriman--\n\n"
                + manifest + "\n\n" + departed + "\n\n" + arrived + "\n\n" + courier + "\n\n" + received + APP, Tracking.share(pandu));
    }

    @Test
    public void numberNotYetReceivedHasNoSubtitle() throws Exception {
        PANDU pandu = Tracking.start(PANDU.class, "PDU7788200");
        assertTrue(Tracking.found(pandu));
        assertEquals("ON PROCESS", Tracking.title(pandu));
        // With no receipt yet, no subtitle is set, so getSubtitle returns null rather than an
        // empty string.
        assertEquals(null, pandu.getSupportActionBar().getSubtitle());
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(PANDU.class, "PDU0000000")));
    }

    private static final String APP = "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
}
