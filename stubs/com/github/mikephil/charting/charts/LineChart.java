// Stand-in for the MPAndroidChart charts (no registry here serves the library): a line chart that
// draws its lines (with their fills) against the left axis's range over the data's x range, and
// the axes that are on: labels spread evenly, grid lines at them and the axis lines. It has no
// gestures, description or legend: those switches are taken and change nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {
    private static final float PAD = 4f;
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final LineChartRenderer renderer = new LineChartRenderer();
    private final RectF contentRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float xMin;
    private float xMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() { return description; }
    public ComponentBase getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineChartRenderer getRenderer() { return renderer; }
    /** Where the lines are drawn, inside the axes' labels. */
    public RectF getContentRect() { return contentRect; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setScaleEnabled(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xLabels = xAxis.isEnabled() ? xAxis.getTextSize() + PAD : 0;
        float half = Math.max(axisLeft.getTextSize(), axisRight.getTextSize()) / 2;
        contentRect.set(sideWidth(axisLeft), half + (bottom ? 0 : xLabels),
                getWidth() - sideWidth(axisRight), getHeight() - half - (bottom ? xLabels : 0));
        if (contentRect.width() <= 0 || contentRect.height() <= 0) return;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        if (data != null) for (LineDataSet set : data.getDataSets()) for (Entry e : set.getEntries()) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
        }
        if (xMin > xMax) xMin = 0;
        if (xMax <= xMin) xMax = xMin + 1;
        drawYAxis(canvas, axisLeft, contentRect.left, Paint.Align.RIGHT, -PAD);
        drawYAxis(canvas, axisRight, contentRect.right, Paint.Align.LEFT, PAD);
        if (xAxis.isEnabled()) {
            float y = bottom ? contentRect.bottom : contentRect.top;
            int n = xAxis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float value = xMin + (xMax - xMin) * i / (n - 1);
                float x = xOf(value);
                if (xAxis.isDrawGridLinesEnabled()) line(canvas, xAxis, x, contentRect.top, x, contentRect.bottom);
                text(canvas, xAxis, value, x, bottom ? y + PAD + xAxis.getTextSize() : y - PAD, Paint.Align.CENTER);
            }
            if (xAxis.isDrawAxisLineEnabled()) line(canvas, xAxis, contentRect.left, y, contentRect.right, y);
        }
        if (data != null) for (LineDataSet set : data.getDataSets()) drawSet(canvas, set);
    }

    private float sideWidth(YAxis axis) {
        if (!axis.isEnabled()) return 0;
        paint.setTextSize(axis.getTextSize());
        return paint.measureText(label(axis.mAxisMaximum)) + 2 * PAD;
    }

    private static String label(float value) {
        // Labels are always rounded to whole numbers. MPAndroidChart's default formatter picks its
        // decimals from the axis range.
        return String.format(Locale.US, "%.0f", value);
    }

    private float xOf(float x) {
        return contentRect.left + (x - xMin) / (xMax - xMin) * contentRect.width();
    }

    /**
     * Values map through the left axis's set range only, which stays at 0..100 unless a user
     * changes it. MPAndroidChart instead computes each axis's range from the entries unless it is
     * fixed.
     */
    private float yOf(float y) {
        float min = axisLeft.getAxisMinimum();
        return contentRect.bottom - (y - min) / (axisLeft.mAxisMaximum - min) * contentRect.height();
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float dx) {
        if (!axis.isEnabled()) return;
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            float value = axis.getAxisMinimum() + (axis.mAxisMaximum - axis.getAxisMinimum()) * i / (n - 1);
            float y = contentRect.bottom - contentRect.height() * i / (n - 1);
            if (axis.isDrawGridLinesEnabled()) line(canvas, axis, contentRect.left, y, contentRect.right, y);
            text(canvas, axis, value, x + dx, y + axis.getTextSize() / 3, align);
        }
        if (axis.isDrawAxisLineEnabled()) line(canvas, axis, x, contentRect.top, x, contentRect.bottom);
    }

    private void line(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        paint.setColor(axis.getAxisLineColor());
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    private void text(Canvas canvas, AxisBase axis, float value, float x, float y, Paint.Align align) {
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize());
        paint.setTextAlign(align);
        canvas.drawText(label(value), x, y, paint);
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        line.moveTo(xOf(entries.get(0).getX()), yOf(entries.get(0).getY()));
        for (Entry e : entries) line.lineTo(xOf(e.getX()), yOf(e.getY()));
        canvas.save();
        canvas.clipRect(contentRect);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xOf(entries.get(entries.size() - 1).getX()), contentRect.bottom);
            fill.lineTo(xOf(entries.get(0).getX()), contentRect.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                Rect bounds = new Rect();
                contentRect.round(bounds);
                drawable.setBounds(bounds);
                drawable.draw(canvas);
            } else {
                canvas.drawColor((set.getColor() & 0xFFFFFF) | 0x55000000);
            }
            canvas.restore();
        }
        Paint paint = renderer.getPaintRender();
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        canvas.restore();
    }
}
