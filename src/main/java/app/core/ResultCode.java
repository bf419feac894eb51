package app.core;

/**
 * Marks the app's result and state enums (app.result), each of which carries a code.
 */
public interface ResultCode {
}
