/*
 * Tracks one number through the ANTERAJA screen with the Tracking helpers and checks three
 * outcomes: full details for a known number, no data for an unknown one, and no data when
 * ApiVelreno runs under each Outage URL.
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
public class ANTERAJATest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        ANTERAJA anteraja = Tracking.start(ANTERAJA.class, "10000123456789");
        assertEquals("Anteraja", Tracking.title(anteraja));
        // Tracking.details takes the package name, then the seven detail fields in display order,
        // then each history entry in the order shown.
        Tracking.details(anteraja, "com.velreno.cekresi",
                new String[] {"Baju Anak Shop", "SIDOARJO", "10000123456789", "Regular", "2026-12-11 09:00", "Putri Ayu", "YOGYAKARTA"},
                "2026-12-11 09:00\nPaket sudah di-pickup\nSIDOARJO",
                "2026-12-12 13:30\nPaket sedang diantar\nYOGYAKARTA");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(ANTERAJA.class, "10000000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Both a down service and an error status must end with no data shown.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(ANTERAJA.class, "10000123456789"))));
        }
    }
}
