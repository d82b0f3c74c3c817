// Stand-in for AdMob (play-services-ads), an ad service that is not rebuilt here: no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
