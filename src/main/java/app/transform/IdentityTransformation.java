/*
 * A ResourceTransformation that returns the given holder unchanged and adds nothing to the digest.
 * It ignores the context and the target size. IDENTITY is one shared instance, typed with a
 * wildcard because a static field cannot use T.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import load.ResourceTransformation;

import resource.ResourceHolder;

public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    public static final ResourceTransformation<?> IDENTITY = new IdentityTransformation<>();

    @NonNull
    @Override
    public ResourceHolder<T> transform(@NonNull Context context, @NonNull ResourceHolder<T> resource, int outWidth, int outHeight) {
        // The same holder object comes back, so input and output are identical.
        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
