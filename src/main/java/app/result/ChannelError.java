/*
 * Channel errors usable as a ResultCode; NONE has code 0, and both error cases carry the same
 * string resource id.
 */
package app.result;

import app.core.ResultCode;

import it.welvania.android.subscribercount.R;

public enum ChannelError implements ResultCode {
    NONE(0),
    SUBSCRIBER_COUNT_HIDDEN(R.string.error_timeout),
    NOT_FOUND(R.string.error_timeout);

    ChannelError(int code) {
        this.code = code;
    }

    public final int code;
}
