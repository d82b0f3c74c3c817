/*
 * Shows saved tracking numbers (resi), each with its courier and title, in a RecyclerView list,
 * and handles two kinds of tap. Tapping a row opens the tracking screen for that courier, chosen
 * by an exact match on the courier name, and passes the number as the "resi" extra. Tapping the
 * dots icon records that row's id and index in the shared fields id and pos and shows a popup
 * menu. The menu handler reads those fields to upload the entry to the server, share it as text,
 * or delete it locally. Uploads go through the Retrofit service built in the constructor, with a
 * progress dialog shown until the callback runs.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.LoginActivity;
import com.velreno.cekresi.R;
import com.velreno.cekresi.database.DBHandler;
import com.velreno.cekresi.helper.SQLiteHandler;
import com.velreno.cekresi.helper.SessionManager;
import com.velreno.cekresi.model.Data;
import com.velreno.cekresi.model.ResponseTambahResi;
import com.velreno.cekresi.resi.ANTERAJA;
import com.velreno.cekresi.resi.ARK;
import com.velreno.cekresi.resi.CHINAPOST;
import com.velreno.cekresi.resi.DAKOTA;
import com.velreno.cekresi.resi.EMS;
import com.velreno.cekresi.resi.ESL;
import com.velreno.cekresi.resi.FL;
import com.velreno.cekresi.resi.IDEXPRESS;
import com.velreno.cekresi.resi.INDAH;
import com.velreno.cekresi.resi.JET;
import com.velreno.cekresi.resi.JNE;
import com.velreno.cekresi.resi.JNT2;
import com.velreno.cekresi.resi.JX;
import com.velreno.cekresi.resi.LEX;
import com.velreno.cekresi.resi.LIONPARCEL;
import com.velreno.cekresi.resi.LWE;
import com.velreno.cekresi.resi.NEXLOGISTICS;
import com.velreno.cekresi.resi.NINJA;
import com.velreno.cekresi.resi.PAHALA;
import com.velreno.cekresi.resi.PANDU;
import com.velreno.cekresi.resi.PCP;
import com.velreno.cekresi.resi.POS;
import com.velreno.cekresi.resi.REX;
import com.velreno.cekresi.resi.ROSALIA;
import com.velreno.cekresi.resi.RPX;
import com.velreno.cekresi.resi.SAP;
import com.velreno.cekresi.resi.SHOPEE2;
import com.velreno.cekresi.resi.SICEPAT2;
import com.velreno.cekresi.resi.TIKI2;
import com.velreno.cekresi.resi.WAHANA;
import com.velreno.cekresi.rest.ApiVelreno;
import com.velreno.cekresi.rest.VelrenoInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterResi extends RecyclerView.Adapter<HolderResi> {

    /**
     * The caller's list object itself is kept, not a copy, so the removal done by the delete
     * action also changes the caller's list, and getItemCount reads its current size.
     */
    private ArrayList<Data> DataList;
    private Activity activity;
    VelrenoInterface apiService;
    /**
     * Row id and list index from the most recent dots tap; the dots listener sets them and
     * MyMenuItemClickListener reads them later, so the menu always acts on the row whose dots were
     * tapped last.
     */
    int id, pos;
    /**
     * Progress dialog for uploads; it is replaced on every bind, so addResi uses the dialog
     * created by the latest bind.
     */
    ProgressDialog pDialog;

    public AdapterResi(Activity activity, ArrayList<Data> listdata) {
        // Retrofit proxy for VelrenoInterface, created once per adapter and reused by every
        // addResi call.
        apiService=  ApiVelreno.getClientVelreno().create(VelrenoInterface.class);
        this.activity = activity;
        this.DataList = listdata;
    }

    @Override
    public HolderResi onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.resi_item, parent, false);
        return new HolderResi(v);
    }

    @Override
    public void onBindViewHolder(final HolderResi holder, final int position) {
        holder.resi.setText(DataList.get(position).getresi());
        holder.kurir.setText(DataList.get(position).getKurir());
        holder.title_txt.setText(DataList.get(position).getTitle());
        pDialog = new ProgressDialog(activity);
        holder.dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's id and index are stored before the menu opens, because the menu
                // listener has no other link back to the row it belongs to.
                id = DataList.get(position).getid();
                pos=position;
                showPopupMenu(holder.dots);
            }
        });

        holder.data_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Number and courier are read again at tap time and handed to resiClick, which
                // picks the screen to open.
                resiClick(DataList.get(position).getresi(),DataList.get(position).getKurir());
            }
        });
    }

    /**
     * Anchors a popup built from menu_dots to the tapped dots view and routes item clicks to
     * MyMenuItemClickListener.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(activity,view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_dots, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    /**
     * Handles the three dots-menu actions, each on the row at pos; true marks the click as
     * consumed, and any other item falls through to false.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_add:
                    SessionManager session;
                    // An upload needs a logged-in user because the request carries the stored
                    // id_user; with no session the login screen opens instead and nothing is sent.
                    session = new SessionManager(activity);
                    if (session.isLoggedIn()) {
                        SQLiteHandler db = new SQLiteHandler(activity);
                        HashMap<String, String> user = db.getUserDetails();
                        String resi = DataList.get(pos).getresi();
                        String kurir = DataList.get(pos).getKurir();
                        String title = DataList.get(pos).getTitle();
                        addResi(user.get("id_user"), resi, kurir, title);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                    return true;
                case R.id.action_share:
                    // Sends number and courier through the system chooser as plain text, e.g.
                    // number 123 with courier JNE becomes "123 (JNE)".
                    String shareBody = DataList.get(pos).getresi() + " ("+DataList.get(pos).getKurir()+")";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share Cek resi"));
                    return true;
                case R.id.action_hapus:
                    // Removes the row from the list by index and from the local database by its
                    // id, then rebinds all rows so each listener captures its new position.
                    DBHandler db = new DBHandler(activity);
                    DataList.remove(pos);
                    db.deleteData(id);
                    notifyDataSetChanged();
                    return true;
                default:
            }
            return false;
        }
    }

    /**
     * Builds one intent per courier screen, each carrying the number under the "resi" extra, but
     * starts only the one whose name matches kurir.
     */
    private void resiClick(String resi,String kurir){
        final Intent intentJNE = new Intent(activity, JNE.class);
        final Intent intentIDEXPRESS = new Intent(activity, IDEXPRESS.class);
        final Intent intentSHOPEE = new Intent(activity, SHOPEE2.class);
        final Intent intentINDAH = new Intent(activity, INDAH.class);
        final Intent intentTIKI = new Intent(activity, TIKI2.class);
        final Intent intentPOS = new Intent(activity, POS.class);
        final Intent intentWAHANA = new Intent(activity, WAHANA.class);
        final Intent intentPANDU = new Intent(activity, PANDU.class);
        final Intent intentPCP = new Intent(activity, PCP.class);
        final Intent intentSICEPAT = new Intent(activity, SICEPAT2.class);
        final Intent intentJNT = new Intent(activity, JNT2.class);
        final Intent intentDAKOTA = new Intent(activity, DAKOTA.class);
        final Intent intentPAHALA = new Intent(activity, PAHALA.class);
        final Intent intentROSALIA = new Intent(activity, ROSALIA.class);
        final Intent intentESL = new Intent(activity, ESL.class);
        final Intent intentNINJA = new Intent(activity, NINJA.class);
        final Intent intentFL = new Intent(activity, FL.class);
        final Intent intentNEX = new Intent(activity, NEXLOGISTICS.class);
        final Intent intentEMS = new Intent(activity, EMS.class);
        final Intent intentRPX = new Intent(activity, RPX.class);
        final Intent intentSAP = new Intent(activity, SAP.class);
        final Intent intentLWE = new Intent(activity, LWE.class);
        final Intent intentCHINA = new Intent(activity, CHINAPOST.class);
        final Intent intentJET = new Intent(activity, JET.class);
        final Intent intentLION = new Intent(activity, LIONPARCEL.class);
        final Intent intentARK = new Intent(activity, ARK.class);
        final Intent intentLEX = new Intent(activity, LEX.class);
        final Intent intentREX = new Intent(activity, REX.class);
        final Intent intentJX = new Intent(activity, JX.class);
        final Intent intentAnteraja = new Intent(activity, ANTERAJA.class);

        intentJNE.putExtra("resi", resi);
        intentIDEXPRESS.putExtra("resi", resi);
        intentSHOPEE.putExtra("resi", resi);
        intentINDAH.putExtra("resi", resi);
        intentTIKI.putExtra("resi", resi);
        intentPOS.putExtra("resi", resi);
        intentWAHANA.putExtra("resi", resi);
        intentPANDU.putExtra("resi", resi);
        intentPCP.putExtra("resi", resi);
        intentSICEPAT.putExtra("resi", resi);
        intentJNT.putExtra("resi", resi);
        intentDAKOTA.putExtra("resi", resi);
        intentPAHALA.putExtra("resi", resi);
        intentROSALIA.putExtra("resi", resi);
        intentESL.putExtra("resi", resi);
        intentNINJA.putExtra("resi", resi);
        intentFL.putExtra("resi", resi);
        intentNEX.putExtra("resi", resi);
        intentEMS.putExtra("resi", resi);
        intentRPX.putExtra("resi", resi);
        intentSAP.putExtra("resi", resi);
        intentLWE.putExtra("resi", resi);
        intentCHINA.putExtra("resi", resi);
        intentJET.putExtra("resi", resi);
        intentLION.putExtra("resi", resi);
        intentARK.putExtra("resi", resi);
        intentLEX.putExtra("resi", resi);
        intentREX.putExtra("resi", resi);
        intentJX.putExtra("resi", resi);
        intentAnteraja.putExtra("resi", resi);

        Log.d("Click", resi);
        // The chain compares with equals, so matching is exact and case-sensitive and stops at the
        // first hit, e.g. "J&T EXPRESS" opens JNT2, while a name not in the chain starts nothing.
        if (kurir.equals("JNE")) {
            activity.startActivity(intentJNE);
        } else if(kurir.equals("ID EXPRESS")) {
            activity.startActivity(intentIDEXPRESS);
        } else if(kurir.equals("SHOPEE XPRESS")) {
            activity.startActivity(intentSHOPEE);
        } else if(kurir.equals("INDAH LOGISTIK")) {
            activity.startActivity(intentINDAH);
        } else if(kurir.equals("TIKI")) {
            activity.startActivity(intentTIKI);
        } else if(kurir.equals("POS")) {
            activity.startActivity(intentPOS);
        } else if(kurir.equals("WAHANA")) {
            activity.startActivity(intentWAHANA);
        } else if(kurir.equals("PANDU")) {
            activity.startActivity(intentPANDU);
        } else if(kurir.equals("PCP")) {
            activity.startActivity(intentPCP);
        } else if(kurir.equals("SICEPAT")) {
            activity.startActivity(intentSICEPAT);
        } else if(kurir.equals("J&T EXPRESS")) {
            activity.startActivity(intentJNT);
        } else if(kurir.equals("DAKOTA")) {
            activity.startActivity(intentDAKOTA);
        } else if(kurir.equals("PAHALA")) {
            activity.startActivity(intentPAHALA);
        } else if(kurir.equals("ROSALIA")) {
            activity.startActivity(intentROSALIA);
        } else if(kurir.equals("ESL")) {
            activity.startActivity(intentESL);
        } else if(kurir.equals("NINJA XPRESS")) {
            activity.startActivity(intentNINJA);
        } else if(kurir.equals("FIRST LOGISTICS")) {
            activity.startActivity(intentFL);
        } else if(kurir.equals("NEX LOGISTIC")) {
            activity.startActivity(intentNEX);
        } else if(kurir.equals("EMS")) {
            activity.startActivity(intentEMS);
        } else if(kurir.equals("RPX")) {
            activity.startActivity(intentRPX);
        } else if(kurir.equals("SAP EXPRESS")) {
            activity.startActivity(intentSAP);
        } else if(kurir.equals("LWE")) {
            activity.startActivity(intentLWE);
        } else if(kurir.equals("CHINA POST")) {
            activity.startActivity(intentCHINA);
        } else if(kurir.equals("JET EXPRESS")) {
            activity.startActivity(intentJET);
        } else if(kurir.equals("LION PARCEL")) {
            activity.startActivity(intentLION);
        } else if(kurir.equals("ARK EXPRESS")) {
            activity.startActivity(intentARK);
        } else if(kurir.equals("LAZADA EXPRESS")) {
            activity.startActivity(intentLEX);
        } else if(kurir.equals("REX")) {
            activity.startActivity(intentREX);
        } else if(kurir.equals("JX (J-Express)")) {
            activity.startActivity(intentJX);
        } else if(kurir.equals("ANTERAJA")) {
            activity.startActivity(intentAnteraja);
        }
    }

    /**
     * Sends the entry to the server asynchronously; the dialog is made non-cancelable and shown
     * before the call is enqueued, and every callback path hides it again.
     */
    private void addResi(String iduser, String resi, String kurir, String title) {
        Call<ResponseTambahResi> add = apiService.addResi(iduser, resi, kurir, title);

        pDialog.setMessage("Sedang Menambahkan");
        pDialog.setCancelable(false);

        showDialog();
        add.enqueue(new Callback<ResponseTambahResi>() {
            @Override
            public void onResponse(Call<ResponseTambahResi> call, Response<ResponseTambahResi> response) {
                // A response without the error flag shows the server's message. A flagged error,
                // or an error status without a body, shows "Failed". Both paths close the dialog.
                if (response.body() != null && !response.body().isError()) {
                    String msg = response.body().getMsg();
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    hideDialog();
                } else {
                    Toast.makeText(activity, "Failed", Toast.LENGTH_LONG).show();
                    hideDialog();
                }
            }

            @Override
            public void onFailure(Call<ResponseTambahResi> call, Throwable t) {
                // A network or conversion failure is logged under the tag "Best" and the user sees
                // "Failed".
                Log.e("Best", t.toString());
                Toast.makeText(activity, "Failed", Toast.LENGTH_LONG).show();
                hideDialog();
            }
        });
    }

    /**
     * The isShowing checks keep repeated calls from showing or dismissing the dialog twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }
}
