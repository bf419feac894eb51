package app.events;

import kotlin.jvm.JvmOverloads;

/**
 * Immutable flag event; the boolean is fixed at construction and cannot change.
 */
public final class SearchActiveEvent {

    public final boolean enabled;

    @JvmOverloads
    public SearchActiveEvent(boolean enabled) {

        this.enabled = enabled;
    }
}
