// Stand-in for the MPAndroidChart charts (no registry here serves the library): a part of a chart
// that can be turned off, with the colour and size (px) of its text.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 12f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public float getTextSize() { return textSize; }
    /**
     * Kept as given; MPAndroidChart clamps to 6..24 dp.
     */
    public void setTextSize(float textSize) { this.textSize = textSize; }
}
