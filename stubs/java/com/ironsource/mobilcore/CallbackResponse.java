// Stand-in for the ironSource MobileCore SDK's CallbackResponse. The stand-in never calls it.
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE {
    }

    void onConfirmation(MobileCore.AD_UNIT_TRIGGER trigger, TYPE type);
}
