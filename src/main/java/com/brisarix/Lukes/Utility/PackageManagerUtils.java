package com.brisarix.Lukes.Utility;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.annotation.NonNull;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utilities for dealing with {@link android.content.pm.PackageManager} calls.
 */
public class PackageManagerUtils {

  /**
   * Get the SHA1 signature value of the provided app.
   *
   * @param manager the {@link PackageManager}.
   * @param packageName the package name to get the signature.
   * @return the base16 lower cased signature of the package, or null if the app isn't installed or
   * couldn't be read.
   */
  public static String getSignature(@NonNull PackageManager manager, @NonNull String packageName) {
    String certificate = null;
    try {
      // If this package cannot be found, return null.
      PackageInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

      // A missing or empty signatures array leaves the result null.
      if (info != null && info.signatures != null && info.signatures.length != 0) {
        // Only the first signing certificate is digested, and any other signers are ignored.
        Signature signature = info.signatures[0];
        if (signature != null) {
          certificate = signatureDigest(signature);
        }
      }
    } catch (PackageManager.NameNotFoundException ignore) {
    }

    return certificate;
  }

  private static String signatureDigest(Signature sig) {
    byte[] signature = sig.toByteArray();
    try {
      MessageDigest md = MessageDigest.getInstance("SHA1");
      byte[] digest = md.digest(signature);
      // SHA1 gives 20 bytes, so the result is 40 lowercase hex characters.
      return BaseEncoding.base16().lowerCase().encode(digest);
    } catch (NoSuchAlgorithmException ignored) {
      return null;
    }
  }
}
