/*
 * Converts between Base64 text and the byte form that subclasses parse and decrypt. decryptValue
 * Base64-decodes its inputs and passes the bytes to decryptBytes. decryptMap passes the raw text
 * to parseMap and re-encodes each resulting byte array as Base64 through encodeMapValues.
 */
package app.account2;

import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class EncryptedValueCodec {

    /**
     * Single shared instance of an empty holder class that carries no state or methods.
     */
    public static final Companion COMPANION = new Companion();

    public static final class Companion {
    }

    public abstract Map<String, byte[]> parseMap(String value) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * The second array is the decoded iv, or null when decryptValue received no iv.
     */
    public abstract String decryptBytes(byte[] bytes, byte[] bArr);

    // Decodes the Base64 value and the optional Base64 iv before decrypting.
    public final String decryptValue(String base64Value, String iv) {
        // Flag 0 is Base64.DEFAULT, so for example "AQI=" decodes to the two bytes 1 and 2.
        byte[] bytes = Base64.decode(base64Value, 0);
        return decryptBytes(bytes, iv != null ? Base64.decode(iv, 0) : null);
    }

    public final Map<String, String> decryptMap(String value) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null map from parseMap passes through as null rather than becoming an empty map.
        return encodeMapValues(parseMap(value));
    }

    // Returns a copy of the map with every value encoded as Base64, or null for a null map.
    public final Map<String, String> encodeMapValues(Map<String, byte[]> map) {
        Map<String, String> result = null;
        if (map != null) {
            // LinkedHashMap keeps the entries in the order the input map iterates them.
            result = new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> entry : map.entrySet()) {
                result.put(entry.getKey(), Base64.encodeToString(entry.getValue(), 0));
            }
        }
        return result;
    }
}
