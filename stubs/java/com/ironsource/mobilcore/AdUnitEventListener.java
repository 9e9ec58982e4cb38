// Stand-in for the ironSource MobileCore SDK's AdUnitEventListener. The stand-in never calls it.
package com.ironsource.mobilcore;

public interface AdUnitEventListener {

    enum EVENT_TYPE {
        AD_UNIT_READY,
        AD_UNIT_DISMISSED
    }

    void onAdUnitEvent(MobileCore.AD_UNITS adUnit, EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers);
}
