package app.core;

/**
 * Marks the enums in app.result whose constants each carry a result code (a string resource id, 0 for none).
 */
public interface ResultCode {
}
