package app.events;

/**
 * Posted once the edited channels are saved; the edit screen then closes.
 */
public final class CloseFragmentEvent {
}
