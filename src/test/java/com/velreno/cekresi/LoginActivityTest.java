/*
 * Robolectric tests of signing in. signIn fills the email and password fields and taps the login
 * button, and each test then waits for the result. A known pair must finish the screen, set the
 * session flag and store the id and email. A wrong password shows the server's message, and an
 * error status shows "Failed" and leaves the session signed out.
 */
package com.velreno.cekresi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.helper.SessionManager;
import com.velreno.cekresi.ongkir.Costs;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void knownUserIsSignedInAndStored() throws Exception {
        // This pair is the known account with id "1", the same user AkunResiActivityTest stores.
        LoginActivity login = signIn("budi@example.com", "rahasia");
        // The activity finishing is the signal that the asynchronous sign-in has completed.
        Costs.waitFor(login::isFinishing);
        assertTrue(new SessionManager(login).isLoggedIn());
        assertEquals("1", new SQLiteHandler(login).getUserDetails().get("id_user"));
        assertEquals("budi@example.com", new SQLiteHandler(login).getUserDetails().get("email"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = signIn("budi@example.com", "salah");
        Costs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The expected text is the server's message for a wrong password.
        assertEquals("Email atau password salah", ShadowToast.getTextOfLatestToast());
        // The screen stays open and no session is started.
        assertFalse(login.isFinishing());
        assertFalse(new SessionManager(login).isLoggedIn());
    }

    @Test
    public void errorStatusSaysFailed() throws Exception {
        // signIn runs inside the outage, so the click's request meets the NOT_FOUND status.
        LoginActivity login = Outage.during(ApiVelreno.class, Outage.NOT_FOUND, () -> signIn("budi@example.com", "rahasia"));
        Costs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(login).isLoggedIn());
    }

    private static LoginActivity signIn(String email, String password) {
        // setupActivity takes the activity through create, start and resume, so its views exist
        // before the fields are filled.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The click only sends the request; the callers wait for and check the outcome.
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }
}
