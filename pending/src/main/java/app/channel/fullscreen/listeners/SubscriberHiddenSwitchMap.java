package app.channel.fullscreen.listeners;

import app.youtube.android.counter.core.status.SubscriberMode;

/**
 * Maps enum ordinals to switch cases.
 */
public final class SubscriberHiddenSwitchMap {

    /**
     * SUBSCRIBER_COUNT_HIDDEN maps to 1; every other mode keeps the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SubscriberMode.values().length];

    static {
        $EnumSwitchMapping$0[SubscriberMode.SUBSCRIBER_COUNT_HIDDEN.ordinal()] = 1;
    }
}
