// Stand-in for the MPAndroidChart description (not served): the chart's caption, which has no text here.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
