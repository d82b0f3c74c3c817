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

/**
 * Lists saved tracking numbers (DataItem) with courier and title. Each row has a dots popup menu,
 * and tapping the row opens the tracking screen for its courier.
 */
public class AdapterAkunResi extends RecyclerView.Adapter<HolderResi> {

    private Activity activity;
    private List<DataItem> DataList;
    ProgressDialog pDialog;
    /**
     * pos is the row whose dots menu was opened last. The menu listener has no position of its own
     * and reads DataList.get(pos).
     */
    int pos,id;


    public AdapterAkunResi(Activity activity, List<DataItem> DataList) {
        this.activity = activity;
        this.DataList = DataList;
    }

    @Override
    public HolderResi onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.akunresi_item, parent, false);
        return new HolderResi(view);
    }


    @Override
    public void onBindViewHolder(final HolderResi holder, final int position) {
        holder.resi.setText(DataList.get(position).getResi());
        holder.kurir.setText(DataList.get(position).getKurir());
        holder.title_txt.setText(DataList.get(position).getTitle());
        pDialog = new ProgressDialog(activity);

        holder.dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These must be set before the popup opens, because the listener reads pos when an
                // item is chosen.
                id = DataList.get(position).getId();
                pos = position;
                showPopupMenu(holder.dots);
            }
        });

        holder.data_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the position captured at bind time.
                resiClick(DataList.get(position).getResi(),DataList.get(position).getKurir());
            }
        });
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }


    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_dots2, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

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
                    // The shared text is the number followed by the courier in brackets, e.g.
                    // "12345 (JNE)".
                    String shareBody = DataList.get(pos).getResi() + " ("+DataList.get(pos).getKurir()+")";
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share Cek resi"));
                    return true;
                default:
            }
            // Returns false for any menu item other than add and share, so the click is not
            // consumed.
            return false;
        }
    }

    /**
     * Opens the tracking activity that matches the courier name. Only one of these intents is ever
     * started. A name not in the chain starts nothing. A null kurir throws NullPointerException at
     * the first equals.
     */
    private void resiClick(String resi, String kurir) {
        Intent i1 = new Intent(activity, JNE.class);
        Intent i2 = new Intent(activity, IDEXPRESS.class);
        Intent i3 = new Intent(activity, SHOPEE2.class);
        Intent i4 = new Intent(activity, INDAH.class);
        Intent i5 = new Intent(activity, TIKI2.class);
        Intent i6 = new Intent(activity, POS.class);
        Intent i7 = new Intent(activity, WAHANA.class);
        Intent i8 = new Intent(activity, PANDU.class);
        Intent i9 = new Intent(activity, PCP.class);
        Intent i10 = new Intent(activity, SICEPAT2.class);
        Intent i11 = new Intent(activity, JNT2.class);
        Intent i12 = new Intent(activity, DAKOTA.class);
        Intent i13 = new Intent(activity, PAHALA.class);
        Intent i14 = new Intent(activity, ROSALIA.class);
        Intent i15 = new Intent(activity, ESL.class);
        Intent i16 = new Intent(activity, NINJA.class);
        Intent i17 = new Intent(activity, FL.class);
        Intent i18 = new Intent(activity, NEXLOGISTICS.class);
        Intent i19 = new Intent(activity, EMS.class);
        Intent i20 = new Intent(activity, RPX.class);
        Intent i21 = new Intent(activity, SAP.class);
        Intent i22 = new Intent(activity, LWE.class);
        Intent i23 = new Intent(activity, CHINAPOST.class);
        Intent i24 = new Intent(activity, JET.class);
        Intent i25 = new Intent(activity, LIONPARCEL.class);
        Intent i26 = new Intent(activity, ARK.class);
        Intent i27 = new Intent(activity, LEX.class);
        Intent i28 = new Intent(activity, REX.class);
        Intent i29 = new Intent(activity, ANTERAJA.class);
        Intent i30 = new Intent(activity, JX.class);

        // Every target screen reads the tracking number from the "resi" extra.
        i1.putExtra("resi", resi);
        i2.putExtra("resi", resi);
        i3.putExtra("resi", resi);
        i4.putExtra("resi", resi);
        i5.putExtra("resi", resi);
        i6.putExtra("resi", resi);
        i7.putExtra("resi", resi);
        i8.putExtra("resi", resi);
        i9.putExtra("resi", resi);
        i10.putExtra("resi", resi);
        i11.putExtra("resi", resi);
        i12.putExtra("resi", resi);
        i13.putExtra("resi", resi);
        i14.putExtra("resi", resi);
        i15.putExtra("resi", resi);
        i16.putExtra("resi", resi);
        i17.putExtra("resi", resi);
        i18.putExtra("resi", resi);
        i19.putExtra("resi", resi);
        i20.putExtra("resi", resi);
        i21.putExtra("resi", resi);
        i22.putExtra("resi", resi);
        i23.putExtra("resi", resi);
        i24.putExtra("resi", resi);
        i25.putExtra("resi", resi);
        i26.putExtra("resi", resi);
        i27.putExtra("resi", resi);
        i28.putExtra("resi", resi);
        i29.putExtra("resi", resi);
        i30.putExtra("resi", resi);

        Log.d("Click",resi);

        // The names are compared with equals, so case and spacing must match the stored text
        // exactly, e.g. "J&T EXPRESS" opens JNT2 and "LAZADA EXPRESS" opens LEX.
        if (kurir.equals("JNE")) {
            activity.startActivity(i1);
        } else if (kurir.equals("ID EXPRESS")) {
            activity.startActivity(i2);
        } else if (kurir.equals("SHOPEE XPRESS")) {
            activity.startActivity(i3);
        } else if (kurir.equals("INDAH LOGISTIK")) {
            activity.startActivity(i4);
        } else if (kurir.equals("TIKI")) {
            activity.startActivity(i5);
        } else if (kurir.equals("POS")) {
            activity.startActivity(i6);
        } else if (kurir.equals("WAHANA")) {
            activity.startActivity(i7);
        } else if (kurir.equals("PANDU")) {
            activity.startActivity(i8);
        } else if (kurir.equals("PCP")) {
            activity.startActivity(i9);
        } else if (kurir.equals("SICEPAT")) {
            activity.startActivity(i10);
        } else if (kurir.equals("J&T EXPRESS")) {
            activity.startActivity(i11);
        } else if (kurir.equals("DAKOTA")) {
            activity.startActivity(i12);
        } else if (kurir.equals("PAHALA")) {
            activity.startActivity(i13);
        } else if (kurir.equals("ROSALIA")) {
            activity.startActivity(i14);
        } else if (kurir.equals("ESL")) {
            activity.startActivity(i15);
        } else if (kurir.equals("NINJA XPRESS")) {
            activity.startActivity(i16);
        } else if (kurir.equals("FIRST LOGISTICS")) {
            activity.startActivity(i17);
        }else if (kurir.equals("NEX LOGISTIC")) {
            activity.startActivity(i18);
        } else if (kurir.equals("EMS")) {
            activity.startActivity(i19);
        }else if (kurir.equals("RPX")) {
            activity.startActivity(i20);
        }else if (kurir.equals("SAP EXPRESS")) {
            activity.startActivity(i21);
        }else if (kurir.equals("LWE")) {
            activity.startActivity(i22);
        }else if (kurir.equals("CHINA POST")) {
            activity.startActivity(i23);
        }else if (kurir.equals("JET EXPRESS")) {
            activity.startActivity(i24);
        }else if (kurir.equals("LION PARCEL")) {
            activity.startActivity(i25);
        }else if (kurir.equals("ARK EXPRESS")) {
            activity.startActivity(i26);
        }else if (kurir.equals("LAZADA EXPRESS")) {
            activity.startActivity(i27);
        }else if (kurir.equals("REX")) {
            activity.startActivity(i28);
        }else if (kurir.equals("ANTERAJA")) {
            activity.startActivity(i29);
        }else if (kurir.equals("JX (J-Express)")) {
            activity.startActivity(i30);
        }
    }

}
