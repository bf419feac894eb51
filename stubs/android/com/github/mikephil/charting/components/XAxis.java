package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's XAxis (served by no registry here): the x axis of a LineChart and where its labels
 * go.
 */
public class XAxis extends AxisBase {

    /**
     * MPAndroidChart also has BOTTOM, BOTH_SIDED and TOP_INSIDE.
     */
    public enum XAxisPosition {
        TOP,
        BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
