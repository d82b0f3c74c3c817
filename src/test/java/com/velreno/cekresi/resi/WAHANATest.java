/*
 * Checks the first Wahana screen for the same number as WAHANA2Test. Here the sender and receiver
 * fields hold people's names and the destination city goes in the receiver's address, while the
 * title and events match. It also checks the no-data view for an unknown number, a failed call and
 * a 404 answer.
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
public class WAHANATest {

    @Test
    public void knownNumberShowsStatusAsTitleAndTheWholeHistory() throws Exception {
        WAHANA wahana = Tracking.start(WAHANA.class, "AGM12345");
        assertEquals("DITERIMA", Tracking.title(wahana));
        assertEquals("Ani Rahayu", Tracking.text(wahana, R.id.txt_nama_pengirim));
        assertEquals("AGM12345", Tracking.text(wahana, R.id.txt_no_resi));
        assertEquals("2026-12-10", Tracking.text(wahana, R.id.txt_tanggal_kirim));
        assertEquals("Joko Susilo", Tracking.text(wahana, R.id.txt_nama_tujuan));
        assertEquals("CIREBON", Tracking.text(wahana, R.id.txt_alamat_tujuan));
        // The header has no sender address or service line, so it is passed whole rather than
        // built by details from seven fields.
        Tracking.history(wahana, "Pengirim: Ani Rahayu\nNo Resi: AGM12345\nTanggal Kirim: 2026-12-10\n"
                        + "Tujuan: Joko Susilo\nAlamat: CIREBON\n\n", "com.example.parceltracker",
                "2026-12-10 09:30\nDiterima di agen Bekasi",
                "2026-12-11 06:00\nTiba di agen Cirebon",
                "2026-12-11 12:45\nDiterima oleh Joko");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(WAHANA.class, "AGM00000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // ApiVelreno's client is swapped only while the screen is built and waited on, then
            // restored before the next URL.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(WAHANA.class, "AGM12345"))));
        }
    }
}
