/*
 * Declares a loader that selects a named module using a version provider, returning a Dynamite
 * SelectionResult.
 */
package dynamic.module;

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult;

import android.content.Context;

public interface ModuleLoader {
        SelectionResult loadModule(Context ctx, String moduleName, ModuleVersionProvider versionProv);
}
