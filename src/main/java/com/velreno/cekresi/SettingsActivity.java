/*
 * Lets the user pick an accent color, stores it with a matching theme in the static Constant
 * fields and in the "setting" preferences, then returns to MainActivity. onCreate applies
 * Constant.theme before inflating the layout, tints the toolbar with Constant.color and paints the
 * color button as a filled oval through colorize. Picking a color updates Constant.color and
 * repaints the button. It then maps the color to a theme style and either shows the loaded
 * interstitial, whose close handler calls clear, or calls clear directly. Back and up navigation
 * use showAds, which only finishes the activity when no ad is loaded.
 */
package com.velreno.cekresi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velreno.cekresi.utilities.Constant;
import com.velreno.cekresi.utilities.Methods;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.turkialkhateeb.materialcolorpicker.ColorListener;

public class SettingsActivity extends AppCompatActivity {
    Methods methods;
    Button button;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView, or the inflated views keep the previous
        // style.
        setTheme(Constant.theme);
        setContentView(R.layout.activity_settings);
        //admob
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.test_device))
                .build();
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
        //listerner for ending ad
        mInterstitialAd.setAdListener(new AdListener() {
            // Every ad close ends in clear, whichever of showAds or showAdsThenClear showed the
            // ad, so even back navigation returns to MainActivity when an ad was loaded.
            @Override
            public void onAdClosed() {
                clear();
            }
        });
        mInterstitialAd.loadAd(adRequest);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Constant.color is static, so a color picked earlier in the process shows here the next
        // time this screen opens.
        toolbar.setBackgroundColor(Constant.color);

        methods = new Methods(this);
        button = (Button) findViewById(R.id.button_color);
        // The editor is kept as a field so the color listener can write through it later.
        sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        colorize();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ColorChooserDialog dialog = new ColorChooserDialog(SettingsActivity.this);
                dialog.setTitle("Select");
                dialog.setColorListener(new ColorListener() {
                    @Override
                    public void OnColorClick(View v, int color) {
                        Constant.color = color;
                        colorize();
                        // Each listed color value selects its own theme style. Any other value
                        // falls back to AppTheme, so an unlisted pick still gets a valid theme
                        // while the chosen color itself is saved unchanged.
                        switch (Constant.color) {
                            case -6543440:
                                Constant.theme = R.style.AppTheme_darkpink;
                                break;
                            case -26624:
                                Constant.theme = R.style.AppTheme;
                                break;
                            case -1499549:
                                Constant.theme = R.style.AppTheme_pink;
                                break;
                            case -8825528:
                                Constant.theme = R.style.AppTheme_brown;
                                break;
                            case -16537100:
                                Constant.theme = R.style.AppTheme_skyblue;
                                break;
                            case -11751600:
                                Constant.theme = R.style.AppTheme_green;
                                break;
                            case -10011977:
                                Constant.theme = R.style.AppTheme_violet;
                                break;
                            case -12627531:
                                Constant.theme = R.style.AppTheme_blue;
                                break;
                            case -769226:
                                Constant.theme = R.style.AppTheme_red;
                                break;
                            case -6381922:
                                Constant.theme = R.style.AppTheme_grey;
                                break;
                            default:
                                Constant.theme = R.style.AppTheme;
                        }
                        // The preferences are written right after this call in the same callback,
                        // so color and theme are saved whether the ad appears or clear starts
                        // MainActivity at once.
                        showAdsThenClear();
                        editor.putInt("color", color);
                        // Storing the resolved theme id beside the color lets both be read back
                        // without repeating the mapping above.
                        editor.putInt("theme", Constant.theme);
                        editor.apply();
                    }
                });
                dialog.show();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed through onBackPressed, so it runs the default back handling
        // followed by showAds.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new filled oval in the current Constant.color on each call and sets it as the
     * button background, so it must run again whenever Constant.color changes.
     */
    private void colorize() {
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setBounds(58, 58, 58, 58);
        oval.getPaint().setStyle(Paint.Style.FILL);
        oval.getPaint().setColor(Constant.color);
        button.setBackground(oval);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity in the task.
     * This puts MainActivity back on top instead of stacking another copy above this screen.
     */
    public void clear() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAds();
    }

    @Override
    public boolean onSupportNavigateUp() {
        showAds();
        return true;
    }

    /**
     * With no ad loaded it finishes with a fade; with one, the listener's clear runs once the ad
     * is closed.
     */
    private void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Differs from showAds only in its fallback: with no ad loaded it calls clear instead of
     * finishing, so a color change leads back to MainActivity on both paths.
     */
    private void showAdsThenClear() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            clear();
        }
    }
}
