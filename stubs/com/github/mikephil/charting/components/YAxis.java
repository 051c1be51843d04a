// Stand-in for the MPAndroidChart value axis (not served): the left or right axis of a chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
