// Stand-in for the Mobile Vision API (play-services-vision), not served: one line of recognised text.
package com.google.android.gms.vision.text;

public class TextBlock {
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
