/*
 * Keeps the Context passed to its constructor in a private field.
 */
package com.velreno.cekresi.utilities;

import android.content.Context;

public class Methods {
    private Context context;

    public Methods(Context context) {
        this.context = context;
    }
}
