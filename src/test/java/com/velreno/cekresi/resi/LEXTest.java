/*
 * Checks LEX for a number typed with spaces, an unknown number, and ApiVelreno being down or
 * answering with an error status.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LEXTest {

    @Test
    public void numberWithSpacesShowsTheWholeHistory() throws Exception {
        // Leading, trailing and inner spaces must be stripped. The failure test below uses the
        // same number already written without spaces.
        LEX lex = Tracking.start(LEX.class, " LXAD 123456789 ");
        assertEquals("LAZADA EXPRESS", Tracking.title(lex));
        // The empty share prefix means no header fields come before the history in the shared
        // text. Each row is only a time and an event, with no location line.
        Tracking.history(lex, "", "com.velreno.cekresi",
                "2026-12-05 11:00\nPesanan dibuat",
                "2026-12-06 09:30\nPaket diserahkan ke kurir",
                "2026-12-07 07:45\nPaket dalam pengantaran");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(LEX.class, "LXAD000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(LEX.class, "LXAD123456789"))));
        }
    }
}
