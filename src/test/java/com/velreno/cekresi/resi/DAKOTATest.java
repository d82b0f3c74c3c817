package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DAKOTATest {

    @Test
    public void knownNumberShowsTheHistoryOldestFirst() throws Exception {
        DAKOTA dakota = Tracking.start(DAKOTA.class, "DKT5566778");
        assertEquals("DAKOTA", Tracking.title(dakota));
        Tracking.history(dakota, "", "com.example.cekresi",
                "2026-12-03 08:00\nBarang diterima\nKUDUS",
                "2026-12-04 19:00\nTransit\nJAKARTA",
                "2026-12-07 11:30\nDiterima Slamet\nPEKANBARU");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(DAKOTA.class, "DKT0000000")));
    }
}
