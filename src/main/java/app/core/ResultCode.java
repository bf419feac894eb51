package app.core;

/**
 * A state or error that the screens tell apart; each implementation carries its code.
 */
public interface ResultCode {
}
