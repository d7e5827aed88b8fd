// Stand-in for the MPAndroidChart charts (no registry here serves the library): its colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    private ColorTemplate() {}

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
