/*
 * Hosts the app's two main tabs and its menu. onCreate first loads the saved color and theme into
 * Constant, then builds the toolbar and tabs, makes sure the prebuilt database file is in place,
 * and shows the tracking fragment. Tab changes swap ResiFragment or DomesticFragment into one
 * container. Menu items open a courier's cost screen through two parallel arrays, the settings
 * screen, or the account screen chosen by the session state. Logout clears both the stored user
 * rows and the session flag.
 */
package com.velreno.cekresi;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.velreno.cekresi.database.DatabaseHelper;
import com.velreno.cekresi.fragment.DomesticFragment;
import com.velreno.cekresi.fragment.ResiFragment;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Entry screen: every other screen shown here is reached from its tabs or its options menu.
 */
public class MainActivity extends AppCompatActivity {
    /** The menu items of the single couriers' cost screens, and the screens they open. */
    private static final int[] ONGKIR_ITEMS = {R.id.ongkir_jne, R.id.ongkir_jnt, R.id.ongkir_tiki, R.id.ongkir_pos,
            R.id.ongkir_sicepat, R.id.ongkir_wahana, R.id.ongkir_esl, R.id.ongkir_fl, R.id.ongkir_jet, R.id.ongkir_lion,
            R.id.ongkir_rex, R.id.ongkir_trawlbens};
    /**
     * Parallel to ONGKIR_ITEMS: entry i is opened for item i, so both arrays must keep the same
     * length and order. Adding a courier means adding to both at the same index.
     */
    private static final Class<?>[] ONGKIR_SCREENS = {OngkirJNEActivity.class, OngkirJNTActivity.class,
            OngkirTIKIActivity.class, OngkirPOSActivity.class, OngkirSICEPATActivity.class, OngkirWahanaActivity.class,
            OngkirESLActivity.class, OngkirFLActivity.class, OngkirJETActivity.class, OngkirLIONActivity.class,
            OngkirREXActivity.class, OngkirTRAWLBENSActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The color and theme saved by SettingsActivity, read before any screen uses them.
        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The current Constant values serve as defaults when nothing has been saved yet, as on a
        // first run.
        Constant.color = sharedPreferences.getInt("color", Constant.color);
        Constant.theme = sharedPreferences.getInt("theme", Constant.theme);
        // Set before setContentView so the layout inflates with the saved theme.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Constant.color);

        // Runs on every start, but copies only when the file is missing.
        copyDatabase();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setBackgroundColor(Constant.color);
        tabLayout.addTab(tabLayout.newTab().setText("Cek Resi"));
        tabLayout.addTab(tabLayout.newTab().setText("Cek Ongkir"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is "Cek Resi", the tab added first. Any other position, here only 1,
                // is "Cek Ongkir". A new fragment is built on each selection, so a tab's fragment
                // state is not kept across switches.
                show(tab.getPosition() == 0 ? new ResiFragment() : new DomesticFragment());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // After a configuration change the fragment manager restores the shown fragment itself.
        // Showing one again here would replace it with a fresh tracking tab.
        if (savedInstanceState == null) {
            show(new ResiFragment());
        }
    }

    private void show(Fragment fragment) {
        // This is the android.app fragment manager, so both fragments must be android.app.Fragment
        // subclasses.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** DatabaseHelper reads a prebuilt data.sqlite: it is copied once from the assets to where the helper looks. */
    private void copyDatabase() {
        new DatabaseHelper(this);
        File database = new File(DatabaseHelper.DBLOCATION + DatabaseHelper.DBNAME);
        // An existing file is never overwritten, so a newer data.sqlite in the assets reaches only
        // devices without the file.
        if (database.exists()) {
            return;
        }
        // Creates the missing folders of the path; FileOutputStream cannot create a file in a
        // folder that does not exist.
        database.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(DatabaseHelper.DBNAME);
             OutputStream out = new FileOutputStream(database)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks. read returns -1 at the end of the asset, and the last
            // chunk may be shorter than the buffer, hence writing only n bytes.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            // A failed copy is only logged. The try-with-resources closes both streams either way.
            Log.e("data.sqlite", e.toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Linear search of the parallel arrays. For example, R.id.ongkir_tiki matches at i = 2 and
        // opens OngkirTIKIActivity.
        for (int i = 0; i < ONGKIR_ITEMS.length; i++) {
            if (item.getItemId() == ONGKIR_ITEMS[i]) {
                startActivity(new Intent(this, ONGKIR_SCREENS[i]));
                return true;
            }
        }
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_akun) {
            boolean loggedIn = new SessionManager(this).isLoggedIn();
            // Signed-in users go to their account list; everyone else is sent to sign in first.
            startActivity(new Intent(this, loggedIn ? AkunResiActivity.class : LoginActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_logout) {
            // Removes the stored user rows and clears the flag, so the account item leads to
            // LoginActivity again. The current screen stays as it is.
            new SQLiteHandler(this).deleteUsers();
            new SessionManager(this).setLogin(false);
            return true;
        }
        // Items not matched above, such as the platform's own, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
