// Stand-in for the MPAndroidChart charts (no registry here serves the library): a y axis, left or
// right of the chart, over its own range from axisMinimum to mAxisMaximum.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
