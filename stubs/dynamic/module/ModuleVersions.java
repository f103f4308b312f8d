package dynamic.module;

/* Stand-in for play-services' dynamite module version look-up, which the merged app.alarm.AppHelper names; no job reaches it. */
import android.content.Context;

public final class ModuleVersions {
    private ModuleVersions() {
    }

    /** No dynamite modules are installed here. */
    public static int getLocalVersion(Context context, String moduleId) {
        return 0;
    }

    public static int getRemoteVersion(Context context, String moduleId, boolean allowRemote) {
        return 0;
    }
}
