package com.cameraflash.notification;

import android.hardware.Camera;
import android.util.Log;

/**
 * Holds the one camera the app opens, so LedServis can switch its torch on and off.
 */
public class KameraClass {

    private static Camera kamera;

    /**
     * Opens the camera on the first call and returns the same one after that. Returns null when it
     * can't be opened (no camera, camera in use, or no camera permission).
     */
    public static Camera getCamera() {
        if (kamera == null) {
            try {
                kamera = Camera.open();
                // Many phones light the torch only while a preview runs.
                if (kamera != null) kamera.startPreview();
            } catch (RuntimeException e) {
                Log.i("call_state", "kamera nije otvorena: " + e);
            }
        }
        return kamera;
    }
}
