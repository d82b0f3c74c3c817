// Stand-in for the Alerter library (com.tapadoo.alerter), not served: shows the text in a bar of the
// given colour over the top of the screen, and takes it away after a few seconds.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Alerter {
    private static final long DURATION = 3000;

    private final Activity activity;
    private final TextView bar;

    private Alerter(Activity activity) {
        this.activity = activity;
        bar = new TextView(activity);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(16);
        bar.setPadding(48, 48, 48, 48);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(CharSequence text) {
        bar.setText(text);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        bar.setBackgroundColor(activity.getResources().getColor(colorRes, activity.getTheme()));
        return this;
    }

    public void show() {
        final ViewGroup screen = (ViewGroup) activity.getWindow().getDecorView();
        screen.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                screen.removeView(bar);
            }
        }, DURATION);
    }
}
