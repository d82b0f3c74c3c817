// Stand-in for the StepView library (com.baoyachi.stepview), not served: a vertical list of steps, each
// with its indicator icon and its text. Steps up to the completing position show the complete icon and
// the completed colours, the next one the attention icon, later ones the default icon and the
// uncompleted colours; the lines between the icons are as long as the line padding proportion says.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepView extends LinearLayout {
    private List<String> texts = new ArrayList<>();
    private int complectingPosition;
    private boolean reverse;
    private float linePaddingProportion = 1f;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.GRAY;
    private int complectedTextColor = Color.WHITE;
    private int unComplectedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int complectingPosition) {
        this.complectingPosition = complectingPosition;
        return refresh();
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        return refresh();
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts;
        return refresh();
    }

    public VerticalStepView setLinePaddingProportion(float linePaddingProportion) {
        this.linePaddingProportion = linePaddingProportion;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        return refresh();
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        return refresh();
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return refresh();
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return refresh();
    }

    private VerticalStepView refresh() {
        removeAllViews();
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        int count = texts.size();
        for (int n = 0; n < count; n++) {
            // Drawn from the last step to the first when reversed.
            int i = reverse ? count - 1 - n : n;
            boolean done = i <= complectingPosition;
            LinearLayout row = new LinearLayout(getContext());
            LinearLayout indicator = new LinearLayout(getContext());
            indicator.setOrientation(VERTICAL);
            indicator.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            Drawable drawable = done ? completeIcon : i == complectingPosition + 1 ? attentionIcon : defaultIcon;
            if (drawable != null) icon.setImageDrawable(drawable.getConstantState().newDrawable());
            indicator.addView(icon, new LayoutParams(iconSize, iconSize));
            if (n < count - 1) {
                // The line to the step drawn below: completed when both of its steps are.
                int next = reverse ? i - 1 : i + 1;
                View line = new View(getContext());
                line.setBackgroundColor(Math.max(i, next) <= complectingPosition ? completedLineColor : unCompletedLineColor);
                indicator.addView(line, new LayoutParams(iconSize / 8, (int) (iconSize * linePaddingProportion)));
            }
            row.addView(indicator, new LayoutParams(iconSize, LayoutParams.WRAP_CONTENT));
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setTextColor(done ? complectedTextColor : unComplectedTextColor);
            text.setPadding(iconSize / 2, 0, 0, 0);
            row.addView(text);
            addView(row);
        }
        return this;
    }
}
