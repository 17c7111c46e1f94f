// Stand-in for the device's Widevine DRM: Robolectric has no MediaDrm shadow, and its MediaDrm gives no
// device id. Under @Config(shadows = ShadowMediaDrm.class) the device unique id is deviceUniqueId.
package com.google.widevine;

import android.media.MediaDrm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    public static byte[] deviceUniqueId;

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return MediaDrm.PROPERTY_DEVICE_UNIQUE_ID.equals(propertyName) ? deviceUniqueId : null;
    }
}
