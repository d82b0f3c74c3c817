/*
 * Lists saved tracking numbers as item_notif rows showing the number and courier, each with a
 * delete button. A tap removes the entry at that position from the list, deletes it from local
 * storage through DBHandlerNotif by its id, and starts a DeleteResi task that sends the entry's
 * rid to the notification server off the main thread. The list is shared with the caller and
 * changed in place.
 */
package com.velreno.cekresi.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.ServiceHandler;
import com.velreno.cekresi.database.DBHandlerNotif;
import com.velreno.cekresi.model.DataNotif;

import java.util.ArrayList;

public class AdapterNotif extends RecyclerView.Adapter<HolderNotif> {

    private ArrayList<DataNotif> DataList;
    private Activity activity;
    private ProgressDialog pDialog;
    /**
     * Set just before DeleteResi is made. Each task keeps its own copy, so it deletes the rid of
     * its own entry even when another delete is tapped before it runs.
     */
    String del_rid;


    public AdapterNotif(Activity activity, ArrayList<DataNotif> DataList) {
        this.activity = activity;
        this.DataList = DataList;
    }

    @Override
    public HolderNotif onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_notif, parent, false);
        return new HolderNotif(v);
    }

    @Override
    public void onBindViewHolder(final HolderNotif holder, final int position) {
        holder.resi.setText(DataList.get(position).getResi());
        holder.kurir.setText(DataList.get(position).getKurir());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("No", String.valueOf(DataList.get(position).getId()));
                Log.d("RID", String.valueOf(DataList.get(position).getRid()));
                Context context = v.getContext();
                DBHandlerNotif dbHandler = new DBHandlerNotif(context);
                // The id and rid are read before DataList.remove, since after removal the same
                // position holds the next entry, or nothing if this was the last one.
                int id = DataList.get(position).getId();
                del_rid = String.valueOf(DataList.get(position).getRid());
                // The task is made after del_rid is set; the server call runs in the background,
                // so the row and the database entry go away at once without waiting for its reply.
                new DeleteResi().execute();
                DataList.remove(position);
                dbHandler.deleteResi(id);
                // notifyDataSetChanged rebinds the rows, which gives each remaining row a listener
                // for its new position.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    /**
     * Sends the server-side delete for one rid; the response is only written to the log, and the
     * local delete does not depend on it.
     */
    private class DeleteResi extends AsyncTask<Void, Void, Void> {
        private final String rid = del_rid;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            // a POST to the number's rid is the notification server's delete call
            String jsonStr = sh.makeServiceCall("http://notif-api.example/notifresi/v1/resi/" + rid, ServiceHandler.POST);
            Log.d("Response: ", "> " + jsonStr);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

}
