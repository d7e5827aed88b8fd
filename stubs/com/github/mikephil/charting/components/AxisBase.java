// Stand-in for the MPAndroidChart charts (no registry here serves the library): an axis, its line,
// its grid lines at its labels, and its range (mAxisMaximum is read and raised by its users).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase extends ComponentBase {
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private float axisMinimum = 0f;
    public float mAxisMaximum = 100f;

    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public int getLabelCount() { return labelCount; }

    /** count labels spread evenly over the axis, its ends included (this chart always forces them). */
    public void setLabelCount(int count, boolean force) { labelCount = Math.max(2, count); }

    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
}
