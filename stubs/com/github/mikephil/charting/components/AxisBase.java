// Stand-in for the MPAndroidChart axis base (not served): range, label count, grid, axis line and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private int axisLineColor = 0xff808080;
    private float axisLineWidth = 1f;
    private ValueFormatter valueFormatter;

    /** The values to label from min to max: exactly the label count when forced, else steps of a round size. */
    public float[] labelValues(float min, float max) {
        if (max <= min) return new float[]{min};
        if (forceLabels || labelCount < 2) {
            int n = Math.max(labelCount, 2);
            float[] values = new float[n];
            for (int i = 0; i < n; i++) values[i] = min + (max - min) * i / (n - 1);
            return values;
        }
        double raw = (max - min) / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        double first = Math.ceil(min / step) * step;
        int n = (int) Math.floor((max - first) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = (float) (first + i * step);
        return values;
    }

    public String label(float value) {
        // With no formatter, this stub labels a value with its String.valueOf text, such as 5.0,
        // whereas MPAndroidChart falls back to a default formatter that chooses the decimals from
        // the axis range.
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setLabelCount(int count, boolean force) {
        // The count is stored as given, where MPAndroidChart clamps it to 2 through 25.
        labelCount = count;
        forceLabels = force;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
