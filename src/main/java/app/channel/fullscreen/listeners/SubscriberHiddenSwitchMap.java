/*
 * Switch table over ChannelError ordinals: SUBSCRIBER_COUNT_HIDDEN gives case 1, and any other
 * error stays 0, the default branch.
 */
package app.channel.fullscreen.listeners;

import app.result.ChannelError;

/**
 * Maps enum ordinals to switch cases.
 */
public final class SubscriberHiddenSwitchMap {

    public static final int[] $EnumSwitchMapping$0 = new int[ChannelError.values().length];

    static {
        $EnumSwitchMapping$0[ChannelError.SUBSCRIBER_COUNT_HIDDEN.ordinal()] = 1;
    }
}
