package com.velreno.cekresi.ongkir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The single couriers' cost screens: Cicendo (Bandung) to Medan Baru, two zones apart. */
@RunWith(RobolectricTestRunner.class)
public class OngkirCouriersTest {

    @Test
    public void jnePricesEachServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirJNEActivity.class, "2", "100", "Berat Dalam Kg",
                "OKE", "Rp. 38.000", "4-6 Hari", "REG", "Rp. 48.000", "3-5 Hari", "YES", "Rp. 84.000", "1-2 Hari");
    }

    @Test
    public void jntPricesItsServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirJNTActivity.class, "2", "100", "Berat Dalam Kg", "EZ", "Rp. 44.000", "-");
    }

    @Test
    public void tikiPricesEachServiceForAWeightInKg() throws Exception {
        Costs.prices(OngkirTIKIActivity.class, "2", "100", "Berat Dalam Kg",
                "ECO", "36000", "5", "REG", "46000", "4", "ONS", "80000", "1");
    }

    @Test
    public void posPricesEachServiceForAWeightInGrams() throws Exception {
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
        Costs.prices(OngkirWahanaActivity.class, "2", "100", "Berat Dalam Kg", "2 Kg", "32000", "5-7 Hari");
    }
}
