/*
 * Checks that the second Shopee screen, started with a receipt number in the resi extra, loads the
 * courier's detail page for that number into its WebView and titles itself Shopee Xpress.
 */
package com.velreno.cekresi.resi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velreno.cekresi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SHOPEE2Test {

    @Test
    public void loadsTheCouriersPageForTheNumber() {
        SHOPEE2 shopee = Robolectric.buildActivity(SHOPEE2.class, new Intent().putExtra("resi", "SPXID012345678"))
                .setup().get();
        WebView page = shopee.findViewById(R.id.web_view);
        // Robolectric's WebView shadow records the URL given to loadUrl without fetching it, so
        // this check needs no network.
        assertEquals("https://spx.co.id/detail/SPXID012345678", shadowOf(page).getLastLoadedUrl());
        assertEquals("Shopee Xpress", Tracking.title(shopee));
    }
}
