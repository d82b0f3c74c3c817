package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velreno.cekresi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DomesticSingle2Test {

    private static DomesticSingle2 start(String origin) throws InterruptedException {
        DomesticSingle2 single = Robolectric.buildActivity(DomesticSingle2.class, Costs.route(origin, "J&T EXPRESS"))
                .setup().get();
        Costs.waitFor(() -> single.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return single;
    }

    @Test
    public void listsTheChosenCouriersServices() throws Exception {
        DomesticSingle2 single = start("105");
        assertEquals(View.VISIBLE, single.findViewById(R.id.DATAADA).getVisibility());
        List<String> texts = Costs.texts(single);
        assertTrue(texts.toString(),
                Collections.indexOfSubList(texts, Arrays.asList("EZ", "Reguler", "Rp. 18000", "2-3 Hari", "")) >= 0);
    }

    @Test
    public void unknownAreaShowsNoData() throws Exception {
        assertEquals(View.VISIBLE, start("999").findViewById(R.id.NODATA).getVisibility());
    }
}
