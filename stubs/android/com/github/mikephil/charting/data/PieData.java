package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieData (served by no registry here): the single data set of one PieChart.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData() {
        super();
    }

    /** Replaces the data set. */
    public void setDataSet(PieDataSet dataSet) {
        getDataSets().clear();
        addDataSet(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSets().isEmpty() ? null : getDataSets().get(0);
    }
}
