/*
 * Decides whether the com.google.android.gms package is signed as expected and caches the answer
 * in static flags. The package is looked up with GET_SIGNATURES and checked twice with
 * GoogleSignatureVerifier.zzb.
 */
package app.signing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import wrappers.PackageManagerWrappers;

public class SignatureVerifier {
    public static boolean signatureValid;
    public static boolean signatureChecked;

    static {
        new AtomicBoolean();
    }

    public static final AtomicBoolean checkedOnce = new AtomicBoolean();

    public static boolean isGoogleSigned(@NonNull Context context) {
        // signatureChecked is set in finally, so the lookup runs at most once even when the
        // package is missing; NameNotFoundException leaves signatureValid false.
        if (!signatureChecked) {
            try {
                PackageInfo sig = PackageManagerWrappers.get(context).context.getPackageManager().getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
                com.google.android.gms.common.GoogleSignatureVerifier.getInstance(context);
                // Valid only when zzb(sig, true) passes and zzb(sig, false) fails; a null
                // PackageInfo counts as invalid.
                if (sig == null || com.google.android.gms.common.GoogleSignatureVerifier.zzb(sig, false) || !com.google.android.gms.common.GoogleSignatureVerifier.zzb(sig, true)) {
                    signatureValid = false;
                } else {
                    signatureValid = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            } finally {
                signatureChecked = true;
            }
        }
        // non-user builds are always accepted
        if (signatureValid || !"user".equals(Build.TYPE)) {
            return true;
        }
        return false;
    }
}
