// Stand-in for the material color picker library (com.turkialkhateeb.materialcolorpicker), not served:
// a dialog with its title and one swatch for each color that SettingsActivity knows; a tap tells the
// listener and closes it.
package com.turkialkhateeb.materialcolorpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorChooserDialog extends Dialog {
    private static final int[] COLORS = {-26624, -6543440, -1499549, -8825528, -16537100, -11751600,
            -10011977, -12627531, -769226, -6381922};
    private ColorListener colorListener;
    private TextView title;

    public ColorChooserDialog(Context context) {
        super(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(size / 4, size / 4, size / 4, size / 4);
        title = new TextView(context);
        title.setTextSize(20);
        layout.addView(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colorListener != null) {
                        colorListener.OnColorClick(v, color);
                    }
                    dismiss();
                }
            });
        }
        layout.addView(grid);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }
}
