package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's ComponentBase (served by no registry here): a part of a chart that can be
 * switched off.
 */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
