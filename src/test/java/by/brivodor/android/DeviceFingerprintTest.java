/*
 * Checks that DeviceFingerprint.getFingerprint is the single-line Base64 of the SHA-256 of the
 * Widevine device id supplied by ShadowMediaDrm, and is null when that shadow is not registered.
 */
package by.brivodor.android;

import android.util.Base64;

import com.google.widevine.ShadowMediaDrm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DeviceFingerprintTest {

    @Test
    @Config(shadows = ShadowMediaDrm.class)
    public void givesBase64OfSha256OfTheWidevineDeviceId() throws Exception {
        ShadowMediaDrm.deviceUniqueId = new byte[]{1, 2, 3, 4};
        // The expected value is built the same way, so the test fixes both the digest and the
        // NO_WRAP encoding.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(new byte[]{1, 2, 3, 4});
        assertEquals(Base64.encodeToString(hash, Base64.NO_WRAP), DeviceFingerprint.getFingerprint());
    }

    @Test
    public void givesNullWithoutWidevine() {
        assertNull(DeviceFingerprint.getFingerprint());
    }
}
