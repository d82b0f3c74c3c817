/*
 * Verifies the INDAH tracking screen for a known number, an unknown one, and ApiVelreno run under
 * each Outage URL.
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
public class INDAHTest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        INDAH indah = Tracking.start(INDAH.class, "IL77001122");
        assertEquals("Indah Logistik", Tracking.title(indah));
        // The fields follow the same seven-slot order as the other detail screens. Here the
        // service slot holds "DARAT", and the first history entry repeats the sent time.
        Tracking.details(indah, "com.velreno.cekresi",
                new String[] {"UD Berkah", "MEDAN", "IL77001122", "DARAT", "2026-12-04 15:00", "Rudi Hartono", "PEKANBARU"},
                "2026-12-04 15:00\nBarang diterima di gudang\nMEDAN",
                "2026-12-06 09:40\nBarang tiba di gudang tujuan\nPEKANBARU");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(INDAH.class, "IL00000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        // Outage.during wraps the whole start, so both the failed request and the error status are
        // in place from launch.
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(INDAH.class, "IL77001122"))));
        }
    }
}
