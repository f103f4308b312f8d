/*
 * Reports remote and local int version numbers of a named module.
 */
package dynamic.module;

import android.content.Context;

public interface ModuleVersionProvider {

        int getRemoteVersion(Context ctx, String moduleName, boolean forceRefresh);

        int getLocalVersion(Context ctx, String moduleName);
}
