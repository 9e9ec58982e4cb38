package com.cameraflash.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quaveza.coolsounds.Staticke;

/**
 * Incoming calls and SMS: a ringing call or a new SMS starts LedServis with the blink action on its
 * start intent; an answered or ended call tells the running service to stop blinking.
 */
public class PozivSMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String akcija;
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            akcija = Staticke.FILTER_LED_SERVIS_PALI_SMS;
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            akcija = Staticke.FILTER_LED_SERVIS_PALI;
        } else {
            // OFFHOOK (answered) or IDLE (ended or missed)
            context.sendBroadcast(new Intent(Staticke.FILTER_LED_SERVIS_GASI));
            return;
        }
        context.startService(new Intent(context, LedServis.class).setAction(akcija));
    }
}
