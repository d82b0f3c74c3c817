/*
 * Checks the JET tracking screen for a number typed with a hyphen, an unknown number and each
 * Outage URL. For the known number it reads six detail views and the share prefix.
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
public class JETTest {

    @Test
    public void knownNumberShowsServiceInTheDateFieldAndTheWholeHistory() throws Exception {
        JET jet = Tracking.start(JET.class, "JET-0020030040");
        assertEquals("JET EXPRESS", Tracking.title(jet));
        assertEquals("Sepatu Keren", Tracking.text(jet, R.id.txt_nama_pengirim));
        assertEquals("BANDUNG", Tracking.text(jet, R.id.txt_alamat_pengirim));
        // The hyphen from "JET-0020030040" must be gone in the number view.
        assertEquals("JET0020030040", Tracking.text(jet, R.id.txt_no_resi));
        // The date view holds the service code, and the share prefix labels it "Layanan" rather
        // than giving a date.
        assertEquals("REG", Tracking.text(jet, R.id.txt_tanggal_kirim));
        assertEquals("Irfan Hakim", Tracking.text(jet, R.id.txt_nama_tujuan));
        assertEquals("MALANG", Tracking.text(jet, R.id.txt_alamat_tujuan));
        // The prefix is the six details as labelled lines followed by a blank line. Each entry
        // reads time, place, event.
        Tracking.history(jet, "Pengirim: Sepatu Keren\nAlamat: BANDUNG\nNo Resi: JET0020030040\nLayanan: REG\n"
                        + "Tujuan: Irfan Hakim\nAlamat: MALANG\n\n", "com.velreno.cekresi",
                "2026-12-08 09:00\nBANDUNG\nPickup",
                "2026-12-08 21:00\nBANDUNG\nDeparted",
                "2026-12-09 17:30\nMALANG\nArrived");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(JET.class, "JET0000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // Each outage must leave the screen with nothing found.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(JET.class, "JET0020030040"))));
        }
    }
}
