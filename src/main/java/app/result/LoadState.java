/*
 * Load states usable as a ResultCode; codes run from 0 to 3, except TIME_OUT, which carries a
 * string resource id instead.
 */
package app.result;

import app.core.ResultCode;

import it.welvania.android.subscribercount.R;

public enum LoadState implements ResultCode {
    NONE(0),
    IN_PROGRESS(1),
    TIME_OUT(R.string.error_timeout),
    FAILED(2),
    SUCCESS(3);

    LoadState(int code) {
        this.code = code;
    }

    public final int code;
}
