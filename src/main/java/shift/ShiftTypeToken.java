package shift;

/**
 * The app version the server reports (getApp): name, code and release notes. Also stands for
 * update.VersionInfo.
 */
public final class ShiftTypeToken {
    public final int kind;
    public String versionName;
    public int versionCode;
    public String releaseNotes;

    public ShiftTypeToken(int kind, byte unused) {
        this.kind = kind;
    }
}
