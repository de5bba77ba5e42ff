package com.brisarix.Lukes.decrypt_aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of the payment credentials sent by GetAuthorizeCredentialsEncrypt.
 * Scheme: AES/CBC/PKCS5Padding, key = SHA-256 of the key text, IV = the IV text's bytes cut or
 * zero-padded to 16 bytes, cipher text Base64 encoded.
 */
public class CryptLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public CryptLib() {
    }

    /**
     * Returns the UTF-8 plain text of the Base64 cipher text.
     */
    public String decrypt(String text, String key, String iv) throws GeneralSecurityException {
        byte[] cipherBytes = Base64.decode(text, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"), new IvParameterSpec(ivBytes(iv)));
        return new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
    }

    private static byte[] keyBytes(String key) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(key.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] ivBytes(String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), IV_LENGTH);
    }
}
