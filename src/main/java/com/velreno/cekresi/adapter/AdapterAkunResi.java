/*
 * Binds saved tracking entries (DataItem) into rows that show number, courier and title, and
 * routes each row's taps. Tapping the row calls resiClick, which puts the number in a "resi" extra
 * and opens the tracking activity whose courier string matches exactly. Tapping the dots icon
 * records that row's id and position in the shared fields id and pos, then opens a popup menu. The
 * popup listener reads pos to either copy the entry into DBHandler or share it as plain text. Each
 * menu choice therefore acts on the row whose dots were tapped last.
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

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.database.DBHandler;
import com.velreno.cekresi.model.Data;
import com.velreno.cekresi.model.DataItem;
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

import java.util.List;

public class AdapterAkunResi extends RecyclerView.Adapter<HolderResi> {

    private Activity activity;
    /**
     * Held by reference: the item count and every bound row come straight from this list, so the
     * caller's changes show once the adapter is notified.
     */
    private List<DataItem> DataList;
    ProgressDialog pDialog;
    /**
     * Written by the dots click just before the popup opens and read by MyMenuItemClickListener,
     * which gets no row index of its own.
     */
    int pos,id;


    public AdapterAkunResi(Activity activity, List<DataItem> DataList) {
        this.activity = activity;
        this.DataList = DataList;
    }

    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds the view
     * itself.
     */
    @Override
    public HolderResi onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.akunresi_item, parent, false);
        return new HolderResi(view);
    }


    /**
     * Both click listeners capture the position passed here, so a tap acts on the item that sat at
     * this index when the row was bound.
     */
    @Override
    public void onBindViewHolder(final HolderResi holder, final int position) {
        holder.resi.setText(DataList.get(position).getResi());
        holder.kurir.setText(DataList.get(position).getKurir());
        holder.title_txt.setText(DataList.get(position).getTitle());
        pDialog = new ProgressDialog(activity);

        holder.dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping the dots of the row bound at position 2 sets id to
                // DataList.get(2).getId() and pos to 2 before the menu shows.
                id = DataList.get(position).getId();
                pos = position;
                showPopupMenu(holder.dots);
            }
        });

        holder.data_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's number and courier to resiClick, which picks the tracking
                // screen.
                resiClick(DataList.get(position).getResi(),DataList.get(position).getKurir());
            }
        });
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }


    /**
     * Inflates menu_dots2 anchored on the tapped dots view and attaches a fresh listener on each
     * call.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_dots2, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    /**
     * Handles the popup choices for whichever row pos points at.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                // Copies the row into the DBHandler table through addData, whatever the courier is.
                case R.id.action_add:
                    DBHandler db = new DBHandler(activity);
                    String resi = DataList.get(pos).getResi();
                    String kurir = DataList.get(pos).getKurir();
                    String title = DataList.get(pos).getTitle();
                    db.addData(new Data(resi,kurir,title));
                    return true;
                case R.id.action_share:
                    // A row with number "123" and courier "JNE" is shared as "123 (JNE)".
                    String shareBody = DataList.get(pos).getResi() + " ("+DataList.get(pos).getKurir()+")";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lets the user pick the receiving app under the title "Share Cek
                    // resi".
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share Cek resi"));
                    return true;
                default:
            }
            // Items other than add and share fall through the empty default and are reported
            // unhandled by returning false.
            return false;
        }
    }

    /**
     * Builds one intent per supported courier up front and gives each the same "resi" extra, then
     * starts only the one whose courier string matches. Matching uses equals, so it is exact and
     * case-sensitive: "JNE" opens JNE but "jne" opens nothing. kurir must be non-null, since
     * equals is called on it.
     */
    private void resiClick(String resi, String kurir) {
        Intent intentJNE = new Intent(activity, JNE.class);
        Intent intentIDEXPRESS = new Intent(activity, IDEXPRESS.class);
        Intent intentSHOPEE = new Intent(activity, SHOPEE2.class);
        Intent intentINDAH = new Intent(activity, INDAH.class);
        Intent intentTIKI = new Intent(activity, TIKI2.class);
        Intent intentPOS = new Intent(activity, POS.class);
        Intent intentWAHANA = new Intent(activity, WAHANA.class);
        Intent intentPANDU = new Intent(activity, PANDU.class);
        Intent intentPCP = new Intent(activity, PCP.class);
        Intent intentSICEPAT = new Intent(activity, SICEPAT2.class);
        Intent intentJNT = new Intent(activity, JNT2.class);
        Intent intentDAKOTA = new Intent(activity, DAKOTA.class);
        Intent intentPAHALA = new Intent(activity, PAHALA.class);
        Intent intentROSALIA = new Intent(activity, ROSALIA.class);
        Intent intentESL = new Intent(activity, ESL.class);
        Intent intentNINJA = new Intent(activity, NINJA.class);
        Intent intentFL = new Intent(activity, FL.class);
        Intent intentNEX = new Intent(activity, NEXLOGISTICS.class);
        Intent intentEMS = new Intent(activity, EMS.class);
        Intent intentRPX = new Intent(activity, RPX.class);
        Intent intentSAP = new Intent(activity, SAP.class);
        Intent intentLWE = new Intent(activity, LWE.class);
        Intent intentCHINA = new Intent(activity, CHINAPOST.class);
        Intent intentJET = new Intent(activity, JET.class);
        Intent intentLION = new Intent(activity, LIONPARCEL.class);
        Intent intentARK = new Intent(activity, ARK.class);
        Intent intentLEX = new Intent(activity, LEX.class);
        Intent intentREX = new Intent(activity, REX.class);
        Intent intentAnteraja = new Intent(activity, ANTERAJA.class);
        Intent intentJX = new Intent(activity, JX.class);

        // Every intent gets the extra, though at most one of them is started.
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
        intentAnteraja.putExtra("resi", resi);
        intentJX.putExtra("resi", resi);

        // Writes the tapped number to the debug log under the tag "Click".
        Log.d("Click",resi);

        // These strings must match the courier values stored with each item; an unlisted value
        // starts no activity.
        if (kurir.equals("JNE")) {
            activity.startActivity(intentJNE);
        } else if (kurir.equals("ID EXPRESS")) {
            activity.startActivity(intentIDEXPRESS);
        } else if (kurir.equals("SHOPEE XPRESS")) {
            activity.startActivity(intentSHOPEE);
        } else if (kurir.equals("INDAH LOGISTIK")) {
            activity.startActivity(intentINDAH);
        } else if (kurir.equals("TIKI")) {
            activity.startActivity(intentTIKI);
        } else if (kurir.equals("POS")) {
            activity.startActivity(intentPOS);
        } else if (kurir.equals("WAHANA")) {
            activity.startActivity(intentWAHANA);
        } else if (kurir.equals("PANDU")) {
            activity.startActivity(intentPANDU);
        } else if (kurir.equals("PCP")) {
            activity.startActivity(intentPCP);
        } else if (kurir.equals("SICEPAT")) {
            activity.startActivity(intentSICEPAT);
        } else if (kurir.equals("J&T EXPRESS")) {
            // The courier text differs from the class here: "J&T EXPRESS" opens JNT2.
            activity.startActivity(intentJNT);
        } else if (kurir.equals("DAKOTA")) {
            activity.startActivity(intentDAKOTA);
        } else if (kurir.equals("PAHALA")) {
            activity.startActivity(intentPAHALA);
        } else if (kurir.equals("ROSALIA")) {
            activity.startActivity(intentROSALIA);
        } else if (kurir.equals("ESL")) {
            activity.startActivity(intentESL);
        } else if (kurir.equals("NINJA XPRESS")) {
            activity.startActivity(intentNINJA);
        } else if (kurir.equals("FIRST LOGISTICS")) {
            activity.startActivity(intentFL);
        }else if (kurir.equals("NEX LOGISTIC")) {
            activity.startActivity(intentNEX);
        } else if (kurir.equals("EMS")) {
            activity.startActivity(intentEMS);
        }else if (kurir.equals("RPX")) {
            activity.startActivity(intentRPX);
        }else if (kurir.equals("SAP EXPRESS")) {
            activity.startActivity(intentSAP);
        }else if (kurir.equals("LWE")) {
            activity.startActivity(intentLWE);
        }else if (kurir.equals("CHINA POST")) {
            activity.startActivity(intentCHINA);
        }else if (kurir.equals("JET EXPRESS")) {
            activity.startActivity(intentJET);
        }else if (kurir.equals("LION PARCEL")) {
            activity.startActivity(intentLION);
        }else if (kurir.equals("ARK EXPRESS")) {
            activity.startActivity(intentARK);
        }else if (kurir.equals("LAZADA EXPRESS")) {
            // "LAZADA EXPRESS" opens LEX, another case where the stored courier text and the class
            // name differ.
            activity.startActivity(intentLEX);
        }else if (kurir.equals("REX")) {
            activity.startActivity(intentREX);
        }else if (kurir.equals("ANTERAJA")) {
            activity.startActivity(intentAnteraja);
        }else if (kurir.equals("JX (J-Express)")) {
            // The JX entry must match including its parentheses and hyphen; past this branch any
            // other courier string falls through without starting anything.
            activity.startActivity(intentJX);
        }
    }

}
