/*
 * Switch table over AnalyticsState ordinals: UNAVAILABLE gives case 1, and every other state stays
 * 0, the default branch.
 */
package app.channel.analytics;

import app.result.AnalyticsState;

/**
 * Maps enum ordinals to switch cases.
 */
public final class AnalyticsStatusMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[AnalyticsState.values().length];

    static {
        $EnumSwitchMapping$0[AnalyticsState.UNAVAILABLE.ordinal()] = 1;
    }
}
