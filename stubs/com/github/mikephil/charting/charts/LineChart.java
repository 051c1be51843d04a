// Stand-in for the MPAndroidChart LineChart (not served): draws the axes with their formatted labels and grid,
// then the data set's line with a circle on each entry, in onDraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * This stub is a plain View with no touch handling, so the dragging, zooming and tap highlighting
 * of MPAndroidChart's LineChart never happen here.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    // This chart never zooms, so scaling stays off whatever is asked.
    public void setScaleXEnabled(boolean enabled) {
    }

    /**
     * Also ignored in this stub, whereas MPAndroidChart uses both setters to switch touch scaling
     * on or off for each axis.
     */
    public void setScaleYEnabled(boolean enabled) {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null data leaves this view blank, where MPAndroidChart draws the text "No chart data
        // available." in its centre.
        if (data == null) return;
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        float xMin = range(xAxis.getAxisMinimum(), entries, true, true);
        float xMax = range(xAxis.getAxisMaximum(), entries, true, false);
        // With no bound set, the y range here is exactly the entries' lowest and highest y, while
        // MPAndroidChart's YAxis pads its automatic range by 10 percent at the top and bottom by
        // default.
        float yMin = range(axisLeft.getAxisMinimum(), entries, false, true);
        float yMax = range(axisLeft.getAxisMaximum(), entries, false, false);
        float[] xs = xAxis.labelValues(xMin, xMax);
        float[] ys = axisLeft.labelValues(yMin, yMax);
        float textH = paint.getTextSize();
        float gap = 6 * dp;
        // The description is never drawn in this stub, although MPAndroidChart draws its enabled
        // description text at the chart's lower right.
        float left = axisLeft.isEnabled() ? widest(axisLeft, ys) + gap : gap;
        float right = getWidth() - (axisRight.isEnabled() ? widest(axisRight, ys) + gap : gap);
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = xAxis.isEnabled() && !xBottom ? textH + 2 * gap : gap;
        float bottom = getHeight() - (xAxis.isEnabled() && xBottom ? textH + 2 * gap : gap)
                - (legend.isEnabled() ? textH + gap : 0);
        float sx = (right - left) / Math.max(xMax - xMin, 1e-6f);
        float sy = (bottom - top) / Math.max(yMax - yMin, 1e-6f);

        paint.setStrokeWidth(dp / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float x : xs) {
            float px = left + (x - xMin) * sx;
            paint.setColor(Color.LTGRAY);
            if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px, top, px, bottom, paint);
            paint.setColor(Color.DKGRAY);
            if (xAxis.isEnabled()) canvas.drawText(xAxis.label(x), px, xBottom ? bottom + gap + textH : top - gap, paint);
        }
        // The right axis, when shown, follows the left axis's range with its own labels.
        drawYAxis(canvas, axisLeft, ys, yMin, sy, left, right, top, bottom, Paint.Align.RIGHT, left - gap);
        drawYAxis(canvas, axisRight, ys, yMin, sy, left, right, top, bottom, Paint.Align.LEFT, right + gap);
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth() * dp);
            float py = xBottom ? bottom : top;
            canvas.drawLine(left, py, right, py, paint);
        }

        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float px = left + (entries.get(i).getX() - xMin) * sx;
            float py = bottom - (entries.get(i).getY() - yMin) * sy;
            if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : entries) {
            float px = left + (e.getX() - xMin) * sx;
            float py = bottom - (e.getY() - yMin) * sy;
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(px, py, set.getCircleRadius() * dp, paint);
            paint.setColor(Color.WHITE);
            if (set.isDrawCircleHole()) canvas.drawCircle(px, py, set.getCircleHoleRadius() * dp, paint);
            paint.setColor(set.getColor());
            float y = e.getY();
            if (set.isDrawValues()) canvas.drawText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y),
                    px, py - set.getCircleRadius() * dp - gap / 2, paint);
        }
        if (legend.isEnabled()) {
            float base = getHeight() - gap;
            canvas.drawRect(left, base - textH, left + textH, base, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), left + textH + gap, base, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] ys, float yMin, float sy, float left, float right,
                           float top, float bottom, Paint.Align align, float textX) {
        if (!axis.isEnabled()) return;
        paint.setTextAlign(align);
        paint.setStrokeWidth(dp / 2);
        for (float y : ys) {
            float py = bottom - (y - yMin) * sy;
            paint.setColor(Color.LTGRAY);
            if (axis.isDrawGridLinesEnabled()) canvas.drawLine(left, py, right, py, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(axis.label(y), textX, py + paint.getTextSize() / 3, paint);
        }
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(axis.getAxisLineWidth() * dp);
        float px = axis == axisLeft ? left : right;
        canvas.drawLine(px, top, px, bottom, paint);
    }

    private float widest(AxisBase axis, float[] values) {
        float width = 0;
        for (float v : values) width = Math.max(width, paint.measureText(axis.label(v)));
        return width;
    }

    /** The set bound, or else the smallest or largest x or y among the entries (0 or 1 without entries). */
    private static float range(float set, List<Entry> entries, boolean x, boolean min) {
        if (!Float.isNaN(set)) return set;
        if (entries.isEmpty()) return min ? 0 : 1;
        float v = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (Entry e : entries) v = min ? Math.min(v, x ? e.getX() : e.getY()) : Math.max(v, x ? e.getX() : e.getY());
        return v;
    }
}
