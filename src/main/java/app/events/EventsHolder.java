package app.events;

/**
 * Declares no members, so it carries no state and offers no behaviour.
 */
public final class EventsHolder {
}
