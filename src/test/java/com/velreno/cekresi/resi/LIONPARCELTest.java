/*
 * Checks LIONPARCEL for a known number, an unknown number and an unreachable ApiVelreno. For the
 * known number it checks the title, the number field, the history steps and the shared text.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LIONPARCELTest {

    @Test
    public void knownNumberShowsItsNumberAndTheWholeHistory() throws Exception {
        LIONPARCEL lion = Tracking.start(LIONPARCEL.class, "11LP1234567890");
        assertTrue(Tracking.found(lion));
        assertEquals("LION PARCEL", Tracking.title(lion));
        String made = "2026-12-09 12:00\nPaket dibuat";
        String received = "2026-12-11 10:15\nPaket diterima Taufik";
        // There are two history rows, creation and receipt. Each is a time and an event with no
        // location line.
        assertEquals(Arrays.asList("Packing", made, received, " "), Tracking.steps(lion));
        assertEquals("11LP1234567890", Tracking.text(lion, R.id.txt_no_resi));
        String share = Tracking.share(lion);
        // The share text is only checked for containing this line, because the test does not fix
        // what comes before it. The leading newline shows the number line is not the first line.
        assertTrue(share.contains("\nNo Resi: 11LP1234567890\n"));
        // The tail must be the history block, rows separated by blank lines, followed by the app
        // link.
        assertTrue(share.endsWith("\n\n--Riwayat Pengiriman--\n\n" + made + "\n\n" + received
                + "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi"));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(LIONPARCEL.class, "11LP0000000000")));
    }

    @Test
    public void failedRequestShowsNoData() throws Exception {
        // Only the DOWN mode is tried here. An error-status reply is not exercised for this
        // courier.
        assertFalse(Tracking.found(Outage.during(ApiVelreno.class, Outage.DOWN, () -> Tracking.start(LIONPARCEL.class, "11LP1234567890"))));
    }
}
