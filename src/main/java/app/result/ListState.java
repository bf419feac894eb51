/*
 * List states usable as a ResultCode; NONE has code 0, and EMPTY and NO_RESULTS share one string
 * resource id.
 */
package app.result;

import app.core.ResultCode;

import it.welvania.android.subscribercount.R;

public enum ListState implements ResultCode {
    NONE(0),
    EMPTY(R.string.error_timeout),
    NO_RESULTS(R.string.error_timeout);

    ListState(int code) {
        this.code = code;
    }

    public final int code;
}
