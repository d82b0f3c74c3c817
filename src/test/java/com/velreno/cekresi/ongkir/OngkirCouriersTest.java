/*
 * Drives each single-courier cost activity through the shared Costs helpers. Most tests hand
 * Costs.prices a weight to price, a second weight, the unit label and the expected service, price
 * and estimate texts in row order. Three activities take a chosen origin and destination, so they
 * are scripted step by step: empty-form toast, place search, then the final rows. The failure
 * tests pass Costs.fails a lambda that points the activity's API field at a URL it is given, and
 * expect no prices afterwards.
 */
package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.rest.ApiJNE2;
import com.velreno.cekresi.rest.ApiSICEPAT;
import com.velreno.cekresi.rest.ApiTRAWLEBENS;
import com.velreno.cekresi.rest.JNEInterface2;
import com.velreno.cekresi.rest.Outage;
import com.velreno.cekresi.rest.SICEPATInterface;
import com.velreno.cekresi.rest.TRAWLEBENSInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The single couriers' cost screens: Bandung to Medan, two zones apart. */
@RunWith(RobolectricTestRunner.class)
public class OngkirCouriersTest {

    @Test
    public void jnePricesEachServiceForAWeightInKg() throws Exception {
        // Each group of three texts is service, price and estimate, and the groups must follow the
        // rows as rendered.
        Costs.prices(OngkirJNEActivity.class, "2", "100", "Berat Dalam Kg",
                "OKE", "Rp. 38.000", "4-6 Hari", "REG", "Rp. 48.000", "3-5 Hari", "YES", "Rp. 84.000", "1-2 Hari");
    }

    @Test
    public void jntPricesItsServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirJNTActivity.class, "2", "100", "Berat Dalam Kg", "EZ", "Rp. 44.000", "-");
    }

    @Test
    public void tikiPricesEachServiceForAWeightInKg() throws Exception {
        // Prices and estimates here are bare numbers such as "36000" and "5", with no currency
        // prefix and no "Hari", so the expected texts copy that format.
        Costs.prices(OngkirTIKIActivity.class, "2", "100", "Berat Dalam Kg",
                "ECO", "36000", "5", "REG", "46000", "4", "ONS", "80000", "1");
    }

    @Test
    public void posPricesEachServiceForAWeightInGrams() throws Exception {
        // Weight is entered in grams on this screen, so the first argument is 1500 and the
        // expected label is "Berat Dalam Gram".
        Costs.prices(OngkirPOSActivity.class, "1500", "50", "Berat Dalam Gram",
                "Pos Reguler", "Rp. 44000", "4-7 Hari", "Pos Nextday", "Rp. 76000", "1-2 Hari");
    }

    @Test
    public void sicepatPricesEachServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirSICEPATActivity.class, "2", "100", "Berat Dalam Kg",
                "REG", "Rp. 42.000", "2-4 hari", "BEST", "Rp. 72.000", "1-2 hari");
    }

    @Test
    public void wahanaPricesItsServiceForAWeightInKg() throws Exception {
        // The first expected text is the weight itself, "2 Kg", standing in the service column.
        Costs.prices(OngkirWahanaActivity.class, "2", "100", "Berat Dalam Kg", "2 Kg", "32000", "5-7 Hari");
    }

    @Test
    public void eslPricesItsServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirESLActivity.class, "2", "100", "Berat Dalam Kg", "Regular Darat", "Rp. 42.000", "4-6 Hari");
    }

    @Test
    public void jetPricesEachServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirJETActivity.class, "2", "100", "Berat Dalam Kg",
                "CRG", "Rp. 34.000", "8 Hari", "REG", "Rp. 48.000", "5 Hari");
    }

    @Test
    public void rexPricesItsServiceForUpToThreeDigitsOfKg() throws Exception {
        // The second weight is 1000, which has four digits, one more than the test name allows.
        Costs.prices(OngkirREXActivity.class, "2", "1000", "Berat Dalam Kg", "REX-1", "43000", "-");
    }

    @Test
    public void firstLogisticsShowsItsThreeServicesInFixedRows() throws Exception {
        // The screen starts with no origin or destination, so the first cek must return no rows
        // and raise the toast. This step must come before the choose calls, because they fill
        // those fields.
        OngkirFLActivity screen = Robolectric.setupActivity(OngkirFLActivity.class);
        assertEquals(Collections.emptyList(), Costs.cek(screen, "2", R.id.data));
        assertEquals("Lengkapi Data !!!", ShadowToast.getTextOfLatestToast());
        // Costs.choose returns every name listed for the query and picks the one at the given
        // index, here the second match.
        assertEquals(Arrays.asList("Coblong, Bandung", "Cicendo, Bandung", "Cibeunying Kidul, Bandung"),
                Costs.choose(screen, R.id.asal_id, "band", 1));
        Costs.choose(screen, R.id.tujuan_id, "medan", 0);
        // After weight 1000 is entered, the screen text must include the unit label. The rows are
        // read only after weight 2.
        Costs.cek(screen, "1000", R.id.data);
        assertTrue(Costs.texts(screen).contains("Berat Dalam Kg"));
        // Three fixed rows of name, price and estimate are read from R.id.data rather than from a
        // list.
        assertEquals(Arrays.asList("Regular", "46000", "3-4 Hari", "Overnight Service", "78000", "1-2 Hari",
                "Same Day Service", "140000", "1 Hari"), Costs.cek(screen, "2", R.id.data));
    }

    @Test
    public void lionParcelPricesEachServiceWithoutAWeightCheckAndListsNoRouteForAnUnknownPlace() throws Exception {
        OngkirLIONActivity screen = Robolectric.setupActivity(OngkirLIONActivity.class);
        // Cek gets only a weight here. The empty result and the toast show that the places are
        // still missing.
        assertEquals(Collections.emptyList(), Costs.cek(screen, "2"));
        assertEquals("Lengkapi Data !!!", ShadowToast.getTextOfLatestToast());
        // A query that matches nothing, with index -1, returns no names. The latest dialog's
        // rv_list adapter must also hold zero items.
        assertEquals(Collections.emptyList(), Costs.choose(screen, R.id.asal_id, "zzzz", -1));
        Dialog origin = ShadowDialog.getLatestDialog();
        assertEquals(0, ((RecyclerView) origin.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("Coblong, Bandung", "Cicendo, Bandung", "Cibeunying Kidul, Bandung"),
                Costs.choose(screen, R.id.asal_id, "band", 1));
        Costs.choose(screen, R.id.tujuan_id, "medan", 0);
        // Unlike the other two place-based screens, no second weight is tried first. Both services
        // show "-" as their estimate.
        assertEquals(Arrays.asList("REGPACK", "40000", "-", "ONEPACK", "74000", "-"), Costs.cek(screen, "2"));
    }

    @Test
    public void trawlbensRatesTheChosenCitiesForAWeightInKg() throws Exception {
        OngkirTRAWLBENSActivity screen = Robolectric.setupActivity(OngkirTRAWLBENSActivity.class);
        assertEquals(Collections.emptyList(), Costs.cek(screen, "2"));
        assertEquals("Lengkapi Data !!!", ShadowToast.getTextOfLatestToast());
        // Searching "band" yields a single city-level name, not the three district names the other
        // place-based screens list.
        assertEquals(Collections.singletonList("Bandung"), Costs.choose(screen, R.id.asal_id, "band", 0));
        Costs.choose(screen, R.id.tujuan_id, "medan", 0);
        Costs.cek(screen, "100");
        assertTrue(Costs.texts(screen).contains("Berat Dalam Kg"));
        // The price is the weight times the per-unit rate: 2 × Rp. 15.000 = Rp. 30.000. The
        // estimate and the rate share one text, joined by a newline.
        assertEquals(Arrays.asList("kg", "Rp. 30.000", "Estimasi 4-6 hari\nRate per Unit: Rp. 15.000"), Costs.cek(screen, "2"));
    }

    @Test
    public void jneListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        // The lambda gets the screen and a URL and replaces the screen's API service field.
        // OngkirJNEActivity, OngkirSICEPATActivity and OngkirTRAWLBENSActivity get their client
        // through Outage.during; the rest use Costs.velreno.
        Costs.fails(OngkirJNEActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService3 =
                Outage.during(ApiJNE2.class, url, () -> ApiJNE2.getClient().create(JNEInterface2.class)));
    }

    @Test
    public void jntListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        Costs.fails(OngkirJNTActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void tikiListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        Costs.fails(OngkirTIKIActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void posListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        Costs.fails(OngkirPOSActivity.class, "1500", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void sicepatListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        // On this screen the field is apiService, with no number.
        Costs.fails(OngkirSICEPATActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService =
                Outage.during(ApiSICEPAT.class, url, () -> ApiSICEPAT.getClient().create(SICEPATInterface.class)));
    }

    @Test
    public void wahanaListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        Costs.fails(OngkirWahanaActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void eslListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        // This screen keeps its service in apiService3, so that is the field swapped.
        Costs.fails(OngkirESLActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService3 = Costs.velreno(url));
    }

    @Test
    public void jetListsNoPricesForAWeightItCannotPriceOrWhenThePriceRequestFails() throws Exception {
        // On a screen already priced by Costs.priced, a weight of "0" must leave the list empty
        // instead of keeping the earlier rows.
        assertEquals(Collections.emptyList(), Costs.cek(Costs.priced(OngkirJETActivity.class, "2", R.id.rv), "0"));
        Costs.fails(OngkirJETActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void rexListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        Costs.fails(OngkirREXActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void firstLogisticsShowsNoRowsForAWeightItCannotPriceOrWhenThePriceRequestFails() throws Exception {
        // Same zero-weight check, but the fixed rows are read from R.id.data instead of a list.
        assertEquals(Collections.emptyList(), Costs.cek(Costs.priced(OngkirFLActivity.class, "2", R.id.data), "0", R.id.data));
        Costs.fails(OngkirFLActivity.class, "2", R.id.data, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void lionParcelListsNoOldPricesWhenThePriceRequestFails() throws Exception {
        Costs.fails(OngkirLIONActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 = Costs.velreno(url));
    }

    @Test
    public void trawlbensListsNoOldRateWhenTheRateRequestFails() throws Exception {
        Costs.fails(OngkirTRAWLBENSActivity.class, "2", R.id.rv, (screen, url) -> screen.apiService2 =
                Outage.during(ApiTRAWLEBENS.class, url, () -> ApiTRAWLEBENS.getClient().create(TRAWLEBENSInterface.class)));
    }
}
