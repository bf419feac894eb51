package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart 3.1's ValueFormatter (served by no registry here): turns a value into the text a
 * chart draws. Subclasses override getFormattedValue, or getAxisLabel for axis labels.
 */
public abstract class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

    /**
     * MPAndroidChart returns String.valueOf(value) here, not this format.
     */
    public String getFormattedValue(float value) {
        return format.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
