/*
 * Robolectric tests of the account screen that lists numbers saved on the server. Before each
 * test, a user with id 1 and the login flag are stored, the screen is created, and the test waits
 * for its list adapter. The tests check the row texts, saving a row locally from its menu, opening
 * the JX tracking screen from a row, and the toast shown on an error status.
 */
package com.velreno.cekresi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.database.DBHandler;
import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.helper.SessionManager;
import com.velreno.cekresi.model.Data;
import com.velreno.cekresi.ongkir.Costs;
import com.velreno.cekresi.resi.JX;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AkunResiActivityTest {
    AkunResiActivity akun;

    @Before
    public void signedInAccount() throws Exception {
        // The stored id "1" is the account whose saved numbers the listing test expects.
        new SQLiteHandler(RuntimeEnvironment.getApplication()).addUser("1", "budi@example.com");
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true);
        akun = Robolectric.setupActivity(AkunResiActivity.class);
        RecyclerView rv = akun.findViewById(R.id.rv);
        // Waits until the list has an adapter before any test reads its rows.
        Costs.waitFor(() -> rv.getAdapter() != null);
    }

    @Test
    public void listsTheUsersNumbersFromTheServer() {
        // Expected texts in screen order: a heading, then number, courier and title for each of
        // the two saved entries.
        assertEquals(Arrays.asList("Akun", "030012345678", "TIKI", "Buku kuliah", "JX9001002003", "JX (J-Express)",
                "Sepatu lari"), Costs.texts(akun));
    }

    @Test
    public void addPutsTheRowInTheLocalList() {
        Costs.texts(akun);
        // Picks item 0 of the first row's dots menu, which the test expects to save that entry in
        // the local database.
        Popup.choose(row(0).findViewById(R.id.dots), 0);
        List<Data> saved = new DBHandler(akun).getAllData();
        // Exactly one local entry, holding the first row's number, courier and title.
        assertEquals(1, saved.size());
        assertEquals(Arrays.asList("030012345678", "TIKI", "Buku kuliah"),
                Arrays.asList(saved.get(0).getresi(), saved.get(0).getKurir(), saved.get(0).getTitle()));
    }

    @Test
    public void tappingAJxRowOpensTheJxScreen() {
        Costs.texts(akun);
        // Row 1 is the JX entry; the tap must start the JX screen with its number in the "resi"
        // extra.
        row(1).performClick();
        Intent started = shadowOf(akun).getNextStartedActivity();
        assertEquals(JX.class.getName(), started.getComponent().getClassName());
        assertEquals("JX9001002003", started.getStringExtra("resi"));
    }

    @Test
    public void errorStatusSaysFailed() throws Exception {
        // Builds a second screen inside Outage.during with NOT_FOUND for ApiVelreno; the latest
        // toast must then read "Failed".
        Outage.during(ApiVelreno.class, Outage.NOT_FOUND, () -> Robolectric.setupActivity(AkunResiActivity.class));
        Costs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    private View row(int position) {
        // getChildAt indexes laid-out child views, so position is the on-screen row, not the
        // adapter position.
        return ((RecyclerView) akun.findViewById(R.id.rv)).getChildAt(position);
    }
}
