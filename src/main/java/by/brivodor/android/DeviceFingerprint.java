/*
 * Derives a device identifier by reading the Widevine MediaDrm unique device id, hashing it with
 * SHA-256 and returning the 32-byte hash as single-line Base64. Returns null when any step throws,
 * for example on a device without that DRM scheme.
 */
package by.brivodor.android;

import android.media.MediaDrm;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.UUID;

public class DeviceFingerprint {
    private static final UUID WIDEVINE_UUID = new UUID(
            0xEDEF8BA979D64ACEL,
            0xA3C827DCD51D21EDL
    );

    public static String getFingerprint() {
        try {
            MediaDrm drm = new MediaDrm(WIDEVINE_UUID);
            byte[] deviceId;
            try {
                deviceId = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            } finally {
                drm.release();
            }

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(deviceId);

            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
