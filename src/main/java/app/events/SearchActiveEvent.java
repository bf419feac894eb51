/*
 * Immutable event with one flag for whether search is active.
 */
package app.events;

public final class SearchActiveEvent {

    public final boolean enabled;

    public SearchActiveEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
