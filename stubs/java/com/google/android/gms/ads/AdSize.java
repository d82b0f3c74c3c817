// Stand-in for AdMob (play-services-ads), an ad service that is not rebuilt here: the banner stays empty,
// so its size is never used.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
