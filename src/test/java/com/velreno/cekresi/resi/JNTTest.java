/*
 * Runs JNT under Robolectric through the shared Tracking helper. It covers a number ApiJNT knows,
 * one it does not, a bill with no detail rows, and ApiJNT being down. In every test here,
 * Tracking.steps returns the history between a leading "Packing" entry and a trailing " " entry.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiJNT;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JNTTest {

    @Test
    public void knownNumberShowsTheBillOldestFirst() throws Exception {
        // The number is typed in lower case and the next line expects it in upper case, so input
        // is normalised before it is shown.
        JNT jnt = Tracking.start(JNT.class, "jp4455667788");
        assertTrue(Tracking.found(jnt));
        assertEquals("JP4455667788", Tracking.text(jnt, R.id.txt_no_resi));
        assertEquals("2026-12-12 11:05", Tracking.text(jnt, R.id.txt_tanggal_kirim));
        String pickup = "2026-12-12 11:05\nBEKASI\nPaket diambil kurir[ Pick up ]";
        String departed = "2026-12-12 20:15\nBEKASI\nPaket dikirim ke Bandung[ Departure ]";
        String signed = "2026-12-13 14:50\nBANDUNG\nPaket diterima[ Signed MAYA]";
        // Rows run oldest first: pickup, departure, then signed. Each row is a time, a city and an
        // event joined by newlines.
        assertEquals(Arrays.asList("Packing", pickup, departed, signed, " "), Tracking.steps(jnt));
        // The shared text repeats the header fields, then the history rows separated by blank
        // lines, then the app link. The Packing and blank framing steps are left out.
        assertEquals("No Resi: JP4455667788\nTanggal Kirim: 2026-12-12 11:05\n\n--Riwayat Pengiriman--\n\n"
                + pickup + "\n\n" + departed + "\n\n" + signed
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi",
                Tracking.share(jnt));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(JNT.class, "JP0000000000")));
    }

    @Test
    public void billWithoutDetailsOrFailedRequestShowsNoData() throws Exception {
        // This number exists but has no detail rows, and it must still end in the not-found state.
        assertFalse(Tracking.found(Tracking.start(JNT.class, "JP4455660000")));
        // Outage.during runs the start while ApiJNT is in the DOWN mode, so a failed request must
        // also end in the no-data state.
        assertFalse(Tracking.found(Outage.during(ApiJNT.class, Outage.DOWN, () -> Tracking.start(JNT.class, "JP4455667788"))));
    }
}
