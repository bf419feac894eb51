package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (play-services-analytics): the served 8.4.0 cannot sit beside Firebase
 * Analytics, and there is no analytics server here. Trackers write their hits to the Android log.
 */
public final class GoogleAnalytics {
    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        // Builds a new instance on every call, where the real getInstance returns one shared
        // instance.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
