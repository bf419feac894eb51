/*
 * Immutable event posted with true when the search view opens and false when it closes.
 */
package app.events;

public final class SearchToggleEvent {

    public final boolean enabled;

    public SearchToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
