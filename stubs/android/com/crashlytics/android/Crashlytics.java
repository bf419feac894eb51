package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics (Fabric) crash reporter, which no registry serves: it has no server to send
 * to, so it writes what it is given to the Android log.
 */
public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
