// Stand-in for the MPAndroidChart charts (no registry here serves the library): what draws a line
// chart's lines; its paint takes each line's colour, and a shader given to it colours them all.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class LineChartRenderer {
    private final Paint paintRender = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer() {
        paintRender.setStyle(Paint.Style.STROKE);
        paintRender.setStrokeWidth(3f);
    }

    public Paint getPaintRender() { return paintRender; }
}
