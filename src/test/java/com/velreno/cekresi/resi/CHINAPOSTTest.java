package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CHINAPOSTTest {

    @Test
    public void knownNumberShowsHistoryAfterTheFirstEntry() throws Exception {
        CHINAPOST chinapost = Tracking.start(CHINAPOST.class, "LZ-123456789CN");
        assertEquals("CHINA POST", Tracking.title(chinapost));
        Tracking.history(chinapost, "", "com.velreno.cekresi",
                "2026-11-30 22:10\nDeparture from outward office of exchange",
                "2026-12-04 13:00\nArrival at inward office of exchange");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(CHINAPOST.class, "LZ000000000CN")));
    }
}
