/*
 * Supplies a spinner with one row per string in the given array. getCount returns the array
 * length. getView inflates a custom_spinner_items row, paints its background with Constant.color
 * and puts the string at that index into the row's TextView.
 */
package com.velreno.cekresi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velreno.cekresi.R;
import com.velreno.cekresi.utilities.Constant;

public class SpinnerAdapter extends BaseAdapter {
    Context context;
    String[] kurir;
    LayoutInflater inflater;

    public SpinnerAdapter(Context applicationContext, String[] kurir) {
        this.context = applicationContext;
        this.kurir = kurir;
        inflater = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return kurir.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing the passed-in view, so each
        // returned view picks up whatever Constant.color holds at that moment.
        view = inflater.inflate(R.layout.custom_spinner_items, null);
        view.setBackgroundColor(Constant.color);
        TextView names = (TextView) view.findViewById(R.id.textView);
        names.setText(kurir[i]);
        return view;
    }
}
