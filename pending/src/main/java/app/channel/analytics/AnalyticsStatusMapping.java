package app.channel.analytics;

import app.youtube.android.counter.core.status.AnalyticsStatus;

/**
 * Maps enum ordinals to switch cases.
 */
public final class AnalyticsStatusMapping {
    /**
     * Indexed by ordinal; UNAVAILABLE maps to 1 and every other status stays 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[AnalyticsStatus.values().length];

    static {
        $EnumSwitchMapping$0[AnalyticsStatus.UNAVAILABLE.ordinal()] = 1;
    }
}
