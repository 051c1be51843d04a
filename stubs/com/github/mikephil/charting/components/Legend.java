// Stand-in for the MPAndroidChart legend (not served): the data set's colour and label under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
