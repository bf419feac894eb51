package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (served by no registry here). The callers only switch it off; the
 * stand-in draws no legend.
 */
public class Legend extends ComponentBase {
}
