/*
 * Checks that PAHALA, given a number with a hyphen, shows only its latest state, both as the title
 * and as a single history row. It also checks that an unknown number shows no data.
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
public class PAHALATest {

    @Test
    public void numberWithHyphenShowsTheLatestState() throws Exception {
        // The hyphen is stripped, so PHL-0099817 shows as PHL0099817.
        PAHALA pahala = Tracking.start(PAHALA.class, "PHL-0099817");
        assertTrue(Tracking.found(pahala));
        assertEquals("TERKIRIM", Tracking.title(pahala));
        assertEquals("PHL0099817", Tracking.text(pahala, R.id.txt_no_resi));
        String latest = "2026-12-04 10:30\nTERKIRIM\nSOLO";
        // There is one row between the fixed Packing and blank ends, made of time, status and
        // city.
        assertEquals(Arrays.asList("Packing", latest, " "), Tracking.steps(pahala));
        // The share text has only the number line before the history block.
        assertEquals("No Resi: PHL0099817\n\n--Riwayat Pengiriman--\n\n" + latest + APP, Tracking.share(pahala));
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(PAHALA.class, "PHL0000000")));
    }

    private static final String APP = "\n\nShared From App: https://play.google.com/store/apps/details?id=com.velreno.cekresi";
}
