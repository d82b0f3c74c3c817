/*
 * Checks LWE for a known number and an unknown one. For the known number it checks the status
 * title, send and receive dates, customer reference and history. An unreachable ApiVelreno or an
 * error status must both show no data.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LWETest {

    @Test
    public void knownNumberShowsStatusDatesReferenceAndHistory() throws Exception {
        // The hyphen and the space are dropped, so LWE-900 100 shows as LWE900100. The failure
        // test uses that clean form.
        LWE lwe = Tracking.start(LWE.class, "LWE-900 100");
        // The title carries the shipment status rather than the courier name.
        assertEquals("DELIVERED", Tracking.title(lwe));
        assertEquals("LWE900100", Tracking.text(lwe, R.id.txt_no_resi));
        assertEquals("2026-12-04", Tracking.text(lwe, R.id.txt_tanggal_kirim));
        assertEquals("2026-12-06", Tracking.text(lwe, R.id.txt_tanggal_terima));
        assertEquals("PO-7781", Tracking.text(lwe, R.id.txt_customer_ref));
        // The share prefix holds only the number and the send date. The receive date and customer
        // reference show on screen but are not part of the shared text.
        Tracking.history(lwe, "No Resi: LWE900100\nTanggal Kirim: 2026-12-04\n", "com.velreno.cekresi",
                "2026-12-04 15:00\nJAKARTA\nPicked up",
                "2026-12-06 09:20\nBATAM\nDelivered to ANDI");
    }

    @Test
    public void unknownNumberShowsNoData() throws Exception {
        assertFalse(Tracking.found(Tracking.start(LWE.class, "LWE000000")));
    }

    @Test
    public void failedRequestOrErrorStatusShowsNoData() throws Exception {
        for (String url : new String[] {Outage.DOWN, Outage.NOT_FOUND}) {
            assertFalse(Tracking.found(Outage.during(ApiVelreno.class, url, () -> Tracking.start(LWE.class, "LWE900100"))));
        }
    }
}
