/*
 * Checks the SAP tracking screen end to end through Tracking. A known number fills the found view
 * with fields, steps and share text. An unknown number shows the no-data view. So does a run while
 * Outage points ApiVelreno at an address whose calls fail or at a path that answers 404.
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
public class SAPTest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        SAP sap = Tracking.start(SAP.class, "SAP20261201");
        assertEquals("SAP EXPRESS", Tracking.title(sap));
        // The seven values are in layout order and also make up the share header. The two events
        // become the steps between Packing and the blank last step.
        Tracking.details(sap, "com.velreno.cekresi",
                new String[] {"PT Sentosa", "CIKARANG", "SAP20261201", "UDRREG", "2026-12-01 14:00", "Bambang Irawan", "PALEMBANG"},
                "2026-12-01 14:00\nManifest\nCIKARANG",
                "2026-12-03 10:25\nDelivered\nPALEMBANG");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(SAP.class, "SAP00000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // Outage puts ApiVelreno's original client back after each pass, so each URL is
            // swapped in from the real client.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(SAP.class, "SAP20261201"))));
        }
    }
}
