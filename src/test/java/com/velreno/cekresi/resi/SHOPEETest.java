/*
 * Checks the API-backed Shopee screen through Tracking. A known SPXID number shows the seven
 * fields and two events. An unknown number shows no data. A failed call or a 404 answer must also
 * reach the no-data view within Tracking's 20-second wait, or start fails with "no answer".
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
public class SHOPEETest {

    @Test
    public void knownNumberShowsTheShipment() throws Exception {
        SHOPEE shopee = Tracking.start(SHOPEE.class, "SPXID012345678");
        assertEquals("Shopee Xpress", Tracking.title(shopee));
        // The share text's Play Store link must end with this package id.
        Tracking.details(shopee, "com.velreno.cekresi",
                new String[] {"Shop Serba Ada", "KOTA TANGERANG", "SPXID012345678", "Standard", "2026-12-13 08:30", "Yusuf Maulana", "KOTA CIREBON"},
                "2026-12-13 08:30\nPesanan diproses\nTangerang DC",
                "2026-12-14 06:20\nPaket tiba di hub\nCirebon Hub");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(SHOPEE.class, "SPXID000000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // The number is one that is found normally, so a no-data result here can only come
            // from the swapped client.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(SHOPEE.class, "SPXID012345678"))));
        }
    }
}
