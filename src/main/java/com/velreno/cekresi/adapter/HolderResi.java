/*
 * Caches the views of a saved receipt row: the receipt and courier text, a title, a dots icon and
 * the enclosing RelativeLayout. Each is looked up by id once in the constructor so binding code
 * can use it directly.
 */
package com.velreno.cekresi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreno.cekresi.R;

public class HolderResi extends RecyclerView.ViewHolder {
    protected TextView resi;
    protected TextView kurir;
    protected TextView title_txt;
    protected ImageView dots;
    protected RelativeLayout data_layout;

    public HolderResi(View itemView) {
        super(itemView);
        this.resi = (TextView) itemView.findViewById(R.id.txt_resijne);
        this.kurir= (TextView) itemView.findViewById(R.id.kurir);
        this.title_txt= (TextView) itemView.findViewById(R.id.title_txt);
        this.dots= (ImageView) itemView.findViewById(R.id.dots);
        // The cast requires the data_layout view in the row's layout to be a RelativeLayout, or it
        // throws ClassCastException.
        this.data_layout= (RelativeLayout) itemView.findViewById(R.id.data_layout);
    }
}
