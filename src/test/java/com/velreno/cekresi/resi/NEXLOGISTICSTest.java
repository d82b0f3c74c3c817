/*
 * Checks that NEXLOGISTICS fills its header fields from the newest history entry while listing the
 * history oldest first. It also checks that an unknown number shows no data. No outage case is
 * exercised here, so only the lookup path is covered.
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
public class NEXLOGISTICSTest {

    @Test
    public void knownNumberShowsTheNewestEntryAsHeaderAndTheHistoryOldestFirst() throws Exception {
        // The space inside the number is removed before it is shown, giving NEX88001234.
        NEXLOGISTICS nex = Tracking.start(NEXLOGISTICS.class, "NEX 88001234");
        assertTrue(Tracking.found(nex));
        assertEquals("NEX LOGISTICS", Tracking.title(nex));
        assertEquals("CV Maju Bersama", Tracking.text(nex, R.id.txt_nama_pengirim));
        assertEquals("NEX88001234", Tracking.text(nex, R.id.txt_no_resi));
        assertEquals("REG", Tracking.text(nex, R.id.txt_service));
        // The send time shown equals the timestamp of the delivered row, the newest of the three.
        // This is what the test name means by the newest entry acting as header.
        assertEquals("2026-12-06 15:55", Tracking.text(nex, R.id.txt_tanggal_kirim));
        assertEquals("Agus Salim", Tracking.text(nex, R.id.txt_nama_tujuan));
        assertEquals("KOTA SEMARANG", Tracking.text(nex, R.id.txt_alamat_tujuan));
        String pickup = "2026-12-05 11:30\nPICKUP\nPaket diambil kurir";
        String transit = "2026-12-06 07:10\nTRANSIT\nPaket di hub Semarang";
        String delivered = "2026-12-06 15:55\nDELIVERED\nDiterima Agus Salim";
        // The middle line of each row is a status code such as PICKUP or TRANSIT, where other
        // couriers put a city.
        assertEquals(Arrays.asList("Packing", pickup, transit, delivered, " "), Tracking.steps(nex));
        // Every header field shown on screen appears in the share text in screen order, from
        // Pengirim to the destination Alamat, before the history block.
        assertEquals("Pengirim: CV Maju Bersama\nNo Resi: NEX88001234\nService: REG\nTanggal Kirim: 2026-12-06 15:55"
                + "\nTujuan: Agus Salim\nAlamat: KOTA SEMARANG\n\n--Riwayat Pengiriman--\n\n"
                + pickup + "\n\n" + transit + "\n\n" + delivered + APP, Tracking.share(nex));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(NEXLOGISTICS.class, "NEX00000000")));
    }

    /**
     * Suffix that every shared text in this class must end with.
     */
    private static final String APP = "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
}
