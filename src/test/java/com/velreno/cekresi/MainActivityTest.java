/*
 * Robolectric tests of the main screen. On start, the color and theme saved in the "setting"
 * preferences must reach Constant, the toolbar and the theme's colorPrimary. The account item must
 * open sign-in or the account screen depending on the session flag. Logout must clear both the
 * session and the stored user. Each of the twelve cost menu items must start its courier's cost
 * screen.
 */
package com.velreno.cekresi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import androidx.appcompat.widget.Toolbar;

import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.helper.SessionManager;
import com.velreno.cekresi.ongkir.OngkirESLActivity;
import com.velreno.cekresi.ongkir.OngkirFLActivity;
import com.velreno.cekresi.ongkir.OngkirJETActivity;
import com.velreno.cekresi.ongkir.OngkirJNEActivity;
import com.velreno.cekresi.ongkir.OngkirJNTActivity;
import com.velreno.cekresi.ongkir.OngkirLIONActivity;
import com.velreno.cekresi.ongkir.OngkirPOSActivity;
import com.velreno.cekresi.ongkir.OngkirREXActivity;
import com.velreno.cekresi.ongkir.OngkirSICEPATActivity;
import com.velreno.cekresi.ongkir.OngkirTIKIActivity;
import com.velreno.cekresi.ongkir.OngkirTRAWLBENSActivity;
import com.velreno.cekresi.ongkir.OngkirWahanaActivity;
import com.velreno.cekresi.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheSavedColorAndTheme() {
        // commit rather than apply, so both values are written synchronously before the activity
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("color", -12627531).putInt("theme", R.style.AppTheme_blue).commit();

        // The preferences are written before setup so that the activity's start-up sees them.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(-12627531, Constant.color);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar background must be a ColorDrawable carrying the saved color, or the cast
        // fails.
        assertEquals(-12627531, ((ColorDrawable) toolbar.getBackground()).getColor());
        TypedValue primary = new TypedValue();
        // Resolving colorPrimary from the activity's theme checks that the saved style was
        // applied, not just that the toolbar was painted; the test expects that style's
        // colorPrimary to equal the saved color.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(-12627531, primary.data);
    }

    @Test
    public void akunOpensSignInWhenSignedOutAndTheAccountWhenSignedIn() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric starts each test with fresh preferences, so no login flag is set at this
        // point and the item opens sign-in.
        shadowOf(activity).clickMenuItem(R.id.action_akun);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the second click.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Setting the flag on the live activity changes which screen the same menu item opens.
        new SessionManager(activity).setLogin(true);
        shadowOf(activity).clickMenuItem(R.id.action_akun);
        assertEquals(AkunResiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndTheUser() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A user row and the flag are set directly, standing for a completed sign-in.
        new SQLiteHandler(activity).addUser("1", "budi@example.com");
        new SessionManager(activity).setLogin(true);
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertFalse(new SessionManager(activity).isLoggedIn());
        assertTrue(new SQLiteHandler(activity).getUserDetails().isEmpty());
    }

    @Test
    public void eachCourierItemOpensItsCostScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // items and screens are parallel arrays of twelve entries, so index i of one must match
        // index i of the other.
        int[] items = {R.id.ongkir_jne, R.id.ongkir_jnt, R.id.ongkir_tiki, R.id.ongkir_pos, R.id.ongkir_sicepat,
                R.id.ongkir_wahana, R.id.ongkir_esl, R.id.ongkir_fl, R.id.ongkir_jet, R.id.ongkir_lion, R.id.ongkir_rex,
                R.id.ongkir_trawlbens};
        Class<?>[] screens = {OngkirJNEActivity.class, OngkirJNTActivity.class, OngkirTIKIActivity.class,
                OngkirPOSActivity.class, OngkirSICEPATActivity.class, OngkirWahanaActivity.class, OngkirESLActivity.class,
                OngkirFLActivity.class, OngkirJETActivity.class, OngkirLIONActivity.class, OngkirREXActivity.class,
                OngkirTRAWLBENSActivity.class};
        // One activity handles every click, and each intent is removed as it is read, so each
        // assertion sees only the intent from its own click.
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
