/*
 * Constructor accepts a package name, optional module name, version and override flag.
 */
package app.parcel;

import androidx.annotation.Nullable;

public final class ServiceConfigKey {
    public ServiceConfigKey(String packageName, @Nullable String moduleName, int moduleVersion, boolean resolveOverrides) {
    }
}
