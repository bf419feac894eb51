package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's LineData (served by no registry here): the lines of one LineChart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super();
    }
}
