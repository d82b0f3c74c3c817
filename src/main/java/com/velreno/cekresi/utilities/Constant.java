package com.velreno.cekresi.utilities;

import com.velreno.cekresi.R;

/**
 * The app color and its theme, shared by every screen. MainActivity loads the saved pair from the
 * "setting" preferences; SettingsActivity changes it.
 */
public class Constant {
    // Orange and AppTheme: the pair SettingsActivity maps together.
    public static int color = 0xFFFF9800;
    public static int theme = R.style.AppTheme;
}
