package com.velreno.cekresi.ongkir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velreno.cekresi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Domestic2Test {

    @Test
    public void showsACardForEachCourierThatServesTheRoute() throws Exception {
        Domestic2 domestic = Robolectric.buildActivity(Domestic2.class, Costs.route("105", null)).setup().get();
        SwipeRefreshLayout spinner = domestic.findViewById(R.id.swipeRefreshLayout);
        Costs.waitFor(() -> !spinner.isRefreshing());
        List<String> texts = Costs.texts(domestic);
        List<String> jne = Arrays.asList("JNE", "OKE", "Ongkos Kirim Ekonomis", "Rp. 16000", "2-3 Hari", "",
                "REG", "Layanan Reguler", "Rp. 20000", "1-2 Hari", "");
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, jne) >= 0);
        assertEquals(View.VISIBLE, domestic.findViewById(R.id.JNTDATA).getVisibility());
        assertEquals(View.GONE, domestic.findViewById(R.id.SAPDATA).getVisibility());
    }
}
