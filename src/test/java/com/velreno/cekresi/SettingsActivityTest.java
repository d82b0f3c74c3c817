/*
 * Checks that a color picked in the settings screen takes effect. The test taps a swatch in the
 * color dialog, then checks the button's oval, the stored preferences and the activity restart.
 * Finally it builds MainActivity from the restart intent and checks that the toolbar shows the
 * stored color.
 */
package com.velreno.cekresi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void pickedColorIsSavedWithItsThemeAndMainActivityComesBackInIt() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.button_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        // This index path follows the dialog's layout: the swatches are the second child of the
        // content's first child.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        for (int i = 0; i < swatches.getChildCount(); i++) {
            // Every swatch whose ColorDrawable background has the target color gets a click; the
            // cast requires every swatch background to be a ColorDrawable.
            if (((ColorDrawable) swatches.getChildAt(i).getBackground()).getColor() == -11751600) {
                swatches.getChildAt(i).performClick();
            }
        }

        ShapeDrawable oval = (ShapeDrawable) settings.findViewById(R.id.button_color).getBackground();
        assertEquals(-11751600, oval.getPaint().getColor());
        // The color and its theme style id are both read from the private "setting" preferences,
        // and 0 is returned for a missing key, so a missing save fails the asserts.
        SharedPreferences setting = settings.getSharedPreferences("setting", Context.MODE_PRIVATE);
        assertEquals(-11751600, setting.getInt("color", 0));
        assertEquals(R.style.AppTheme_green, setting.getInt("theme", 0));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared by equality, so any flag besides FLAG_ACTIVITY_CLEAR_TOP fails
        // this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        // MainActivity is built from the captured intent so that it starts with the preferences
        // just written.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(-11751600, ((ColorDrawable) toolbar.getBackground()).getColor());
    }
}
