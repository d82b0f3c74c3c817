// Stand-in for the material color picker library (com.turkialkhateeb.materialcolorpicker), not served.
package com.turkialkhateeb.materialcolorpicker;

import android.view.View;

public interface ColorListener {
    void OnColorClick(View v, int color);
}
