package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis (served by no registry here): the left or right y axis of a LineChart and
 * where its labels go. As in the library the setter is setPosition and the getter getLabelPosition.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART,
        INSIDE_CHART
    }

    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxisLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.labelPosition = position;
    }
}
