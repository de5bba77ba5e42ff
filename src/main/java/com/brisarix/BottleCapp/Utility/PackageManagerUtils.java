/*
 * Computes a fingerprint of an installed package's signing certificate: the SHA-1 digest of its
 * first signature. When the package is missing, reports no signature, or SHA-1 is unavailable, the
 * result is null rather than an exception, so callers must check for null.
 */
package com.brisarix.BottleCapp.Utility;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.NonNull;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageManagerUtils {

    /**
     * Get Signature for given package name.
     *
     * @param packageManager Instance of {@link PackageManager}
     * @param packageName    Name of the package
     * @return SHA-1 digest of the first signature as lowercase hex, or null
     */
    public static String getSignature(@NonNull PackageManager packageManager, @NonNull String packageName) {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // If there are several signatures, only the first is used. An absent or empty
            // signature array gives null.
            if (packageInfo == null
                    || packageInfo.signatures == null
                    || packageInfo.signatures.length == 0
                    || packageInfo.signatures[0] == null) {
                return null;
            }
            return signatureDigest(packageInfo.signatures[0]);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String signatureDigest(Signature sig) {
        byte[] signature = sig.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // SHA-1 yields 20 bytes, which Guava's base16 encoder turns into 40 lowercase hex
            // characters.
            byte[] digest = md.digest(signature);
            return BaseEncoding.base16().lowerCase().encode(digest);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
