package dynamic.module;

import modules.ModuleHandle;

import android.content.Context;

public interface ModuleLoader {
        /**
         * The version provider is passed per call rather than held by the loader.
         */
        ModuleHandle loadModule(Context ctx, String moduleName, ModuleVersionProvider versionProv);
}
