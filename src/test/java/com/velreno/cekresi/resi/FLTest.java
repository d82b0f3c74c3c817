/*
 * Starts FL through Tracking.start and checks what the Tracking helpers report in three cases: a
 * known number typed with spaces and a hyphen, an unknown number, and ApiVelreno under each Outage
 * URL.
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
public class FLTest {

    @Test
    public void knownNumberShowsSenderReceiverLastStatusAndHistoryOldestFirst() throws Exception {
        // For the number view, Tracking.text is expected to give FL1234567, without the spaces and
        // hyphen of the input " FL-1234567 ".
        FL fl = Tracking.start(FL.class, " FL-1234567 ");
        assertEquals("DELIVERED", Tracking.title(fl));
        assertEquals("PT Sentosa Abadi", Tracking.text(fl, R.id.txt_nama_pengirim));
        assertEquals("Jl. Gatot Subroto 21", Tracking.text(fl, R.id.txt_alamat_pengirim));
        assertEquals("FL1234567", Tracking.text(fl, R.id.txt_no_resi));
        assertEquals("2026-12-07", Tracking.text(fl, R.id.txt_tanggal_kirim));
        assertEquals("Budi Hartono", Tracking.text(fl, R.id.txt_nama_tujuan));
        assertEquals("Jl. Pemuda 99, Medan", Tracking.text(fl, R.id.txt_alamat_tujuan));
        // The prefix passed here is the expected opening of the share text: sender, both
        // addresses, number, date and receiver as labelled lines, then a blank line. Each
        // following entry reads time, status, place, oldest first.
        Tracking.history(fl, "Pengirim: PT Sentosa Abadi\nAlamat: Jl. Gatot Subroto 21\nNo Resi: FL1234567\n"
                        + "Tanggal Kirim: 2026-12-07\nTujuan: Budi Hartono\nAlamat: Jl. Pemuda 99, Medan\n\n",
                "com.velreno.cekresi",
                "2026-12-07 13:00\nSHIPMENT RECEIVED\nJAKARTA",
                "2026-12-07 22:15\nDEPARTED FROM ORIGIN\nJAKARTA",
                "2026-12-08 16:40\nDELIVERED TO BUDI\nMEDAN");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(FL.class, "FL0000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(FL.class, "FL1234567"))));
        }
    }
}
