/*
 * Identifies a module by package name, module name, version and a trusted flag. It provides value
 * equality and hashing over those values, and its toString yields the package name.
 */
package app.parcel;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class ModuleInfo {
    /**
     * A content URI built only from the scheme and authority shown, with no path.
     */
    public static final Uri CHIMERA_URI = new Uri.Builder().scheme("content").authority("com.google.android.gms.chimera").build();

    @Nullable
    public final String packageName;
    public final boolean trusted;
    public final int version;

    @Nullable
    public final String moduleName;

    public ModuleInfo(String packageName, String moduleName, int version, boolean trusted) {
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(moduleName);
        this.moduleName = moduleName;
        this.version = version;
        this.trusted = trusted;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModuleInfo)) {
            return false;
        }
        ModuleInfo moduleInfo = (ModuleInfo) other;
        // The two names are compared null-safely through ObjectUtils.equal, while version and
        // trusted are compared by value.
        return ObjectUtils.equal(this.packageName, moduleInfo.packageName) && ObjectUtils.equal(this.moduleName, moduleInfo.moduleName) && ObjectUtils.equal(null, null) && this.version == moduleInfo.version && this.trusted == moduleInfo.trusted;
    }

    @Override
    public final int hashCode() {
        // Hashes the same values that equals compares, so equal instances give equal hash codes.
        return Arrays.hashCode(new Object[]{this.packageName, this.moduleName, null, Integer.valueOf(this.version), Boolean.valueOf(this.trusted)});
    }

    @Override
    public final String toString() {
        // A null package name falls through to requireNonNull, which throws a NullPointerException
        // with the message "null reference".
        String name = this.packageName;
        if (name != null) {
            return name;
        }
        Objects.requireNonNull(null, "null reference");
        throw null;
    }
}
