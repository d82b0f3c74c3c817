/*
 * Drives the Cek Resi tab on a freshly set up MainActivity. The tests cover checking a number,
 * saving numbers under a title, and each row's popup actions (add to account, share, delete). They
 * also cover deleting all rows after confirmation, adding to the account with the server failing,
 * and filling the field from the OCR scanner. The helpers pick a courier by its displayed text,
 * save through the title dialog, and read the saved list as flat texts.
 */
package com.velreno.cekresi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.AkunResiActivity;
import com.velreno.cekresi.LoginActivity;
import com.velreno.cekresi.MainActivity;
import com.velreno.cekresi.Popup;
import com.velreno.cekresi.R;
import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.helper.SessionManager;
import com.velreno.cekresi.ongkir.Costs;
import com.velreno.cekresi.resi.JX;
import com.velreno.cekresi.resi.SICEPAT2;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.Outage;
import com.velreno.cekresi.scanner.ocr.OcrCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The Cek Resi tab, MainActivity's first. */
@RunWith(RobolectricTestRunner.class)
public class ResiFragmentTest {
    MainActivity main;

    @Before
    public void startOnTheCekResiTab() {
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * The first click, with the field empty, only shows a toast; after that the extra must carry
     * the number with every space removed.
     */
    @Test
    public void cekOpensTheChosenCouriersScreenWithTheNumberWithoutSpaces() {
        main.findViewById(R.id.cek).performClick();
        assertEquals("No resi Harus diisi", ShadowToast.getTextOfLatestToast());
        choose("SICEPAT", " 0001 2345 6789 ");
        main.findViewById(R.id.cek).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SICEPAT2.class.getName(), next.getComponent().getClassName());
        assertEquals("000123456789", next.getStringExtra("resi"));
    }

    @Test
    public void simpanAsksForATitleAndListsTheNumberFirst() {
        save("SICEPAT", "000123456789", "Buku");
        choose("JX (J-Express)", "JX 9001 002003");
        // Clicking with the title still empty keeps the dialog open and shows a toast.
        main.findViewById(R.id.simpan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("Title Harus diisi", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.TitleEditText)).setText("Sepatu");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        // Each row lists its number, courier and title; the newest save is at the top, and the JX
        // number is shown without its spaces.
        assertEquals(Arrays.asList("JX9001002003", "JX (J-Express)", "Sepatu", "000123456789", "SICEPAT", "Buku"), rows());
    }

    /**
     * In the row popup, position 0 adds to the account, 1 shares and 2 deletes.
     */
    @Test
    public void aRowOpensItsScreenIsSharedAndDeleted() {
        save("JX (J-Express)", "JX9001002003", "Sepatu");
        row().performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JX.class.getName(), next.getComponent().getClassName());
        assertEquals("JX9001002003", next.getStringExtra("resi"));
        Popup.choose(row().findViewById(R.id.dots), 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share goes through a chooser, and the wrapped intent's text is the number followed
        // by the courier in parentheses.
        assertEquals("JX9001002003 (JX (J-Express))",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        Popup.choose(row().findViewById(R.id.dots), 2);
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void deleteAllEmptiesTheListAfterYes() {
        save("SICEPAT", "000123456789", "Buku");
        save("TIKI", "030012345678", "Kado");
        main.findViewById(R.id.delete_img).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Apakah Anda Yakin untuk menghapusnya?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The positive button confirms; idling lets any work it posted to the main looper finish
        // before the list is read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void addToAccountAsksToSignInThenTheServerHoldsTheNumber() throws Exception {
        save("TIKI", "030012345678", "Kado");
        Popup.choose(row().findViewById(R.id.dots), 0);
        // With no session, add-to-account only opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        new SQLiteHandler(main).addUser("2", "siti@example.com");
        // Storing a user and setting the login flag make the next attempt go to the server.
        new SessionManager(main).setLogin(true);
        Popup.choose(row().findViewById(R.id.dots), 0);
        Costs.waitFor(() -> "Resi ditambahkan ke akun".equals(ShadowToast.getTextOfLatestToast()));
        AkunResiActivity akun = Robolectric.setupActivity(AkunResiActivity.class);
        // The account screen sets its adapter only once the server answers, so the test waits for
        // it before reading the texts.
        Costs.waitFor(() -> ((RecyclerView) akun.findViewById(R.id.rv)).getAdapter() != null);
        assertTrue(Costs.texts(akun).containsAll(Arrays.asList("030012345678", "TIKI", "Kado")));
    }

    @Test
    public void addToAccountAnsweredWithAnErrorStatusSaysFailed() throws Exception {
        // The activity is built while Outage points ApiVelreno at an address that answers with an
        // error status, so its calls get that status.
        main = Outage.during(ApiVelreno.class, Outage.NOT_FOUND, () -> Robolectric.setupActivity(MainActivity.class));
        save("TIKI", "030012345678", "Kado");
        new SQLiteHandler(main).addUser("2", "siti@example.com");
        new SessionManager(main).setLogin(true);
        Popup.choose(row().findViewById(R.id.dots), 0);
        Costs.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the latest dialog, the one shown while the request was running, is
        // closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aScannedNumberFillsTheField() {
        main.findViewById(R.id.scan_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ocr).performClick();
        // Choosing OCR in the scan dialog starts OcrCaptureActivity for a result.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(OcrCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The result carries the number under the "String" extra, with request code 0 passed
        // through as given.
        shadowOf(main).receiveResult(scan, 0, new Intent().putExtra("String", "JP4455667788"));
        assertEquals("JP4455667788", ((EditText) main.findViewById(R.id.resi)).getText().toString());
    }

    /** Picks the courier in the spinner and types the number. */
    private void choose(String courier, String resi) {
        // Each spinner item is inflated and matched on its textView text; when several items
        // match, the last one stays selected.
        Spinner spinner = main.findViewById(R.id.spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            View item = spinner.getAdapter().getView(i, null, spinner);
            if (((TextView) item.findViewById(R.id.textView)).getText().toString().equals(courier)) spinner.setSelection(i);
        }
        // Idling lets the selection listener run before the number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.resi)).setText(resi);
    }

    /**
     * Saves through the title dialog without checking the result; callers read rows() afterwards.
     */
    private void save(String courier, String resi, String title) {
        choose(courier, resi);
        main.findViewById(R.id.simpan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.TitleEditText)).setText(title);
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    /** The saved list's texts, top to bottom. */
    private java.util.List<String> rows() {
        // Costs.texts lays out the window first, so the RecyclerView has created its rows.
        return Costs.texts(main.getWindow().getDecorView(), R.id.rv);
    }

    private View row() {
        // Calling rows() here only forces the layout, so getChildAt(0) returns the top row rather
        // than null.
        rows();
        return ((RecyclerView) main.findViewById(R.id.rv)).getChildAt(0);
    }
}
