/*
 * Opens a popup menu in Robolectric and taps one of its items. Clicking the opener shows the
 * popup, and idling the main looper lets it appear. A depth-first search of the latest popup
 * window's content then finds the ListView that receives the item click.
 */
package com.velreno.cekresi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

/** Opens the popup menu behind a view and taps one of its items. */
public class Popup {
    public static void choose(View opener, int position) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, position, 0);
    }

    /**
     * Returns the first ListView found depth-first, or null when there is none; for a view that is
     * not a ViewGroup the loop ends at once.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
