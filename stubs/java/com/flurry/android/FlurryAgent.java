// Stand-in for the Flurry Analytics SDK's FlurryAgent: records nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventId) {
    }
}
