/*
 * Returns the SdkExtensions extension version reported for the fixed code 1000000.
 */
package app.sdk;

import android.os.ext.SdkExtensions;

public final class SdkInfo {
    public static final SdkInfo INSTANCE = new SdkInfo();

    public final int getSdkInt() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
