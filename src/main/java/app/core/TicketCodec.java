/*
 * Turns a ticket id into a 29-byte token and back. The token holds the id left-padded with '0' to
 * 16 characters, then ':', then the first 12 bytes of an MD5 over the id followed by salt bytes.
 * Encoding gives URL-safe Base64. Decoding accepts URL-safe or standard Base64, checks the length
 * and the separator, and recomputes the checksum. It returns null on any mismatch. md5Hex is a
 * separate, unsalted hex-digest helper.
 */
package app.core;

import android.util.Base64;

import melnotro.security.TicketSalt;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.text.StringsKt;

public abstract class TicketCodec {

    public static final Companion Companion = new Companion(null);

    /**
     * Charset decodeTicket uses to turn the 16 id bytes back into a string.
     */
    public static final Charset UTF_8 = Charset.forName("utf-8");

    public static String encode(String ticketId) {
        return Companion.encodeTicket(ticketId);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Ticket hash layout: 16 id bytes, ':' (58), then the first 12 bytes of the salted MD5 of the id.
        public final String decodeTicket(String ticketHash) {
            byte[] bytes;
            try {
                // Flag 8 is URL_SAFE; if that decode throws, flag 0 (DEFAULT) is tried so tokens
                // using '+' and '/' also decode.
                bytes = Base64.decode(ticketHash, 8);
            } catch (Exception e) {
                bytes = null;
            }
            if (bytes == null) {
                try {
                    bytes = Base64.decode(ticketHash, 0);
                } catch (Exception e) {
                    bytes = null;
                }
            }
            if (bytes == null) {
                return null;
            }
            // 29 = 16 id bytes + 1 separator + 12 checksum bytes; any bytes after these are
            // ignored.
            if (bytes.length < 29) {
                return null;
            }
            if (bytes[16] != 58) {
                return null;
            }
            byte[] idBytes = Arrays.copyOf(bytes, 16);
            byte[] checksum = new byte[12];
            System.arraycopy(bytes, 17, checksum, 0, 12);
            // Recomputes the salted digest from the decoded id bytes and compares its first 12
            // bytes with the stored checksum.
            if (!Arrays.equals(checksum, Arrays.copyOf(md5Digest(idBytes).digest(), 12))) {
                return null;
            }
            Charset charset = TicketCodec.access$getUTF_8$cp();
            // The padded id comes back with its zeros, e.g. encoding "123" and then decoding gives
            // "0000000000000123".
            return new String(idBytes, charset);
        }

        public final String encodeTicket(String ticketId) {
            // The layout assumes the padded id encodes to exactly 16 bytes, as single-byte
            // characters such as digits do.
            String paddedId = StringsKt.padStart(ticketId, 16, '0');
            Charset idCharset = Charset.defaultCharset();
            byte[] idBytes = paddedId.getBytes(idCharset);
            MessageDigest digest = md5Digest(idBytes);
            StringBuilder sb = new StringBuilder();
            sb.append(paddedId);
            sb.append(':');
            Charset prefixCharset = Charset.defaultCharset();
            byte[] prefixBytes = sb.toString().getBytes(prefixCharset);
            // copyOf zero-fills bytes 17 to 28, which the next line overwrites with the first 12
            // digest bytes.
            byte[] ticketBytes = Arrays.copyOf(prefixBytes, 29);
            System.arraycopy(digest.digest(), 0, ticketBytes, 17, 12);
            // 29 bytes give 40 characters with one '=' of padding; URL_SAFE uses '-' and '_', and
            // NO_WRAP leaves out line breaks.
            String encoded = Base64.encodeToString(ticketBytes, Base64.URL_SAFE | Base64.NO_WRAP);
            return encoded;
        }

        /**
         * Returns a digest already fed the data and then the salt, so the caller gets the hash by
         * calling digest() once.
         */
        public final MessageDigest md5Digest(byte[] data) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(data);
                messageDigest.update(TicketSalt.INSTANCE.getSalt());
                return messageDigest;
            } catch (NoSuchAlgorithmException e) {
                // NoSuchAlgorithmException leaves unchecked; the throw keyword only satisfies the
                // compiler's need for a return.
                throw sneakyThrow(e);
            }
        }

        /**
         * BigInteger drops leading zero digits, and padStart restores them, so a digest starting
         * with byte 0x0a still yields 32 hex characters.
         */
        public final String md5Hex(String input) throws NoSuchAlgorithmException {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = input.getBytes(kotlin.text.Charsets.UTF_8);
            String hex = new BigInteger(1, messageDigest.digest(bytes)).toString(16);
            return StringsKt.padStart(hex, 32, '0');
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked, so the same Throwable object is thrown unchanged.
            throw (T) thrown;
        }
    }

    public static final Charset access$getUTF_8$cp() {
        return UTF_8;
    }
}
