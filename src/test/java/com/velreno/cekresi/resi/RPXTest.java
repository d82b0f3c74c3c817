/*
 * Checks RPX against two sources: ApiVelreno first, and ApiClient as fallback when the first is
 * unreachable or returns an error status. The sources produce differently shaped screens. The
 * first uses the courier name as title, the receiver alone as subtitle and plain timestamps. The
 * fallback uses the status as title, adds the time to the subtitle, and joins date and time with a
 * bar. Only when both sources fail does the no-data state appear.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiClient;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RPXTest {

    @Test
    public void firstSourceShowsReceiverAsSubtitleAndTheWholeHistory() throws Exception {
        RPX rpx = Tracking.start(RPX.class, "RPX8800112233");
        assertEquals("RPX", Tracking.title(rpx));
        // The first source's subtitle holds just the receiver's name, upper-cased as in the last
        // row.
        assertEquals("YANTI", rpx.getSupportActionBar().getSubtitle().toString());
        assertEquals("RPX8800112233", Tracking.text(rpx, R.id.txt_no_resi));
        assertEquals("2026-12-07 10:00", Tracking.text(rpx, R.id.txt_tanggal_kirim));
        assertEquals("Yanti Susanti", Tracking.text(rpx, R.id.txt_nama_tujuan));
        assertEquals("Jl. Ahmad Yani 10, Balikpapan", Tracking.text(rpx, R.id.txt_alamat_tujuan));
        // This source gives no sender, so the share prefix starts at the number line.
        Tracking.history(rpx, "No Resi: RPX8800112233\nTanggal Kirim: 2026-12-07 10:00\nTujuan: Yanti Susanti\n"
                        + "Alamat: Jl. Ahmad Yani 10, Balikpapan\n\n", "com.velreno.cekresi",
                "2026-12-07 10:00\nJAKARTA\nShipment picked up",
                "2026-12-08 06:00\nBALIKPAPAN\nArrived at destination",
                "2026-12-09 14:00\nBALIKPAPAN\nDelivered to YANTI");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(RPX.class, "RPX0000000000")));
    }

    @Test
    public void failedOrErrorFirstSourceFallsBackToTheWaybillService() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // Outage.during switches only ApiVelreno, so ApiClient still answers and supplies the
            // data below.
            RPX rpx = Outage.during(ApiVelreno.class, url, () -> Tracking.start(RPX.class, "RPX8800112233"));
            assertEquals("DELIVERED", Tracking.title(rpx));
            // The fallback subtitle is the receiver, a bar, then the date and the time separated
            // by a comma.
            assertEquals("YANTI | 2026-12-09, 14:00", rpx.getSupportActionBar().getSubtitle().toString());
            // The fallback also fills the sender name and address, gives a date-only send date and
            // uses the destination city as the address.
            Tracking.history(rpx, "Pengirim: PT Elektronik\nAlamat: Jl. Gajah Mada 5\nNo Resi: RPX8800112233\n"
                            + "Tanggal Kirim: 2026-12-07\nTujuan: Yanti Susanti\nAlamat: BALIKPAPAN\n\n", "com.velreno.cekresi",
                    "2026-12-07 | 10:00\nJAKARTA\nShipment picked up",
                    "2026-12-08 | 06:00\nBALIKPAPAN\nArrived at destination",
                    "2026-12-09 | 14:00\nBALIKPAPAN\nDelivered to YANTI");
        }
    }

    @Test
    public void everySourceFailedOrErrorShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            // Nesting the two Outage.during calls takes both sources down at once, in the same
            // mode.
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url,
                    () -> Outage.during(ApiClient.class, url, () -> Tracking.start(RPX.class, "RPX8800112233")))));
        }
    }
}
