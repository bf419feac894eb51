/*
 * Two counting modes, SUBCOUNT and VIEWS, mapped to the integers 0 and 1 through getValue.
 */
package app.core;

public enum CountMode {
    SUBCOUNT(0),
    VIEWS(1);

    CountMode(int value) {
        this.value = value;
    }

    public final int value;

    public final int getValue() {
        return value;
    }
}
