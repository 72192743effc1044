/*
 * Static helpers that decrypt Base64 text with AES or RSA, and that create an RSA key pair whose
 * Base64 halves are saved through PririZa. decryptRsa turns a Base64 PKCS#8 string into a key with
 * parsePrivateKey and hands the decoded bytes to decryptRsaBytes, while decryptAes builds its key
 * with toAesKey. Each decrypt method catches every exception, logs it under TAG and returns an
 * empty string, so an empty result stands for failure as well as for an empty plaintext.
 */
package app.crypto;

import android.content.Context;
import android.util.Base64;

import app.context.c;
import app.pririza.PririZa;
import app.pririza.LogUtils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoHelper
{
    public static final String TAG;
    
    static {
        TAG = "a";
    }
    
    /**
     * The default-charset bytes of key are used directly as the AES key, so they must be 16, 24 or
     * 32 bytes long; any other length makes init throw and "" is returned. Mode 2 is
     * Cipher.DECRYPT_MODE.
     */
    public static String decryptAes(final String encrypted, final String key) {
        try {
            final SecretKey secretKey = toAesKey(key);
            final byte[] bytes = Base64.decode(encrypted, 0);
            final Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            instance.init(2, secretKey);
            return new String(instance.doFinal(bytes), "UTF-8");
        }
        catch (Exception ex) {
            LogUtils.logDebug(CryptoHelper.TAG, ex.toString());
            return "";
        }
    }
    
    public static String decryptRsa(final String encrypted, final String privateKey) {
        try {
            return decryptRsaBytes(Base64.decode(encrypted.getBytes(), 0), parsePrivateKey(privateKey));
        }
        catch (Exception ex) {
            LogUtils.logDebug(CryptoHelper.TAG, ex.getMessage());
            return "";
        }
    }
    
    /**
     * Uses RSA with OAEP padding (SHA-1 and MGF1) and turns the plaintext into a String with the
     * platform default charset. On failure it calls c.j_2.g() after logging and before returning
     * "".
     */
    public static String decryptRsaBytes(final byte[] input, final PrivateKey key) {
        try {
            final Cipher instance = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            instance.init(2, key);
            return new String(instance.doFinal(input));
        }
        catch (Exception ex) {
            LogUtils.logDebug(CryptoHelper.TAG, ex.getMessage());
            c.j_2.g();
            return "";
        }
    }
    
    /**
     * Creates a 4096-bit RSA pair and saves the private key (PKCS#8 encoding) and the public key
     * (X.509 encoding) as Base64 with default flags. It then passes the context to a further call.
     * Exceptions are only logged, so the caller gets no sign of failure.
     */
    public static void generateAndStoreKeyPair(final Context context) {
        try {
            final KeyPairGenerator instance = KeyPairGenerator.getInstance("RSA");
            instance.initialize(4096);
            final KeyPair genKeyPair = instance.genKeyPair();
            genKeyPair.getPrivate().getEncoded();
            genKeyPair.getPublic().getEncoded();
            KeyFactory.getInstance("RSA");
            final String encodeToString = Base64.encodeToString(genKeyPair.getPrivate().getEncoded(), 0);
            final String encodeToString2 = Base64.encodeToString(genKeyPair.getPublic().getEncoded(), 0);
            PririZa.setPushPrivate(encodeToString, context);
            PririZa.setPushPublic(encodeToString2, context);
            ie.imobile.extremepush.network.a_2.n().B(context);
        }
        catch (Exception ex) {
            LogUtils.logDebug(CryptoHelper.TAG, ex.toString());
        }
    }
    
    /**
     * Returns null when KeyFactory rejects the algorithm or the key spec. A malformed Base64
     * string instead makes decode throw before the try. decryptRsa catches both cases, because a
     * null key makes Cipher.init throw inside decryptRsaBytes.
     */
    public static PrivateKey parsePrivateKey(final String encodedKey) {
        final PKCS8EncodedKeySpec key = new PKCS8EncodedKeySpec(Base64.decode(encodedKey.getBytes(), 0));
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(key);
        }
        catch (NoSuchAlgorithmException ex) {
            LogUtils.logDebug(CryptoHelper.TAG, ex.getMessage());
        }
        catch (InvalidKeySpecException ex) {
            LogUtils.logDebug(CryptoHelper.TAG, ex.getMessage());
        }
        return null;
    }
    
    /**
     * The key bytes are not hashed or stretched, so the 16-character ASCII string
     * "0123456789abcdef" yields a 128-bit AES key.
     */
    public static SecretKey toAesKey(final String key) {
        final byte[] bytes = key.getBytes();
        return new SecretKeySpec(bytes, 0, bytes.length, "AES");
    }
}
