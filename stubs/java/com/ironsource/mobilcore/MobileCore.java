// Stand-in for the ironSource MobileCore SDK: never has an ad unit ready, so it reports no events.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

    public enum AD_UNITS {
        INTERSTITIAL
    }

    public enum AD_UNIT_TRIGGER {
        MAIN_MENU
    }

    public enum LOG_TYPE {
        PRODUCTION
    }

    public static void init(Activity activity, String developerHash, LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
    }

    public static void setAdUnitEventListener(AdUnitEventListener listener) {
    }

    public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, CallbackResponse callback) {
    }
}
