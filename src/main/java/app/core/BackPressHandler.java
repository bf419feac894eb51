/*
 * One callback, asked on each back press before the activity's own handling.
 */
package app.core;

/**
 * A page that may handle the back press itself: true when it did, false to let the activity handle it.
 */
public interface BackPressHandler {
    boolean handleBackPress();
}
