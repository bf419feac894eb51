/*
 * Analytics states usable as a ResultCode, carrying the distinct codes 0 through 3.
 */
package app.result;

import app.core.ResultCode;

public enum AnalyticsState implements ResultCode {
    NONE(0),
    IN_PROGRESS(1),
    UNEXPECTED_ERROR(2),
    UNAVAILABLE(3);

    AnalyticsState(int code) {
        this.code = code;
    }

    public final int code;
}
