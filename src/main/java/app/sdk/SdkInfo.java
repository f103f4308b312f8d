package app.sdk;

import platform.Environment;

public final class SdkInfo {
    public static final SdkInfo INSTANCE = new SdkInfo();

    /**
     * Reads the platform value on every call; nothing is cached.
     */
    public final int getSdkInt() {
        return Environment.sdkInt();
    }
}
