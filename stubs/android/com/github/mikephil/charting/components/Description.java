package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (served by no registry here). The callers only switch it off; the
 * stand-in draws no description.
 */
public class Description extends ComponentBase {
}
