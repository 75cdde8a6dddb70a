package app.codec.stream;

import java.util.Base64;

/**
 * Base64 for the stream's queued commands (xcmd): URL-safe without padding, or standard.
 */
public final class Base64Codec {

    private Base64Codec() {
    }

    public static String encodeToString(byte[] bytes, boolean urlSafe) {
        return urlSafe ? Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
                : Base64.getEncoder().encodeToString(bytes);
    }

    /** Decodes either form. */
    public static byte[] decodeToBytes(String text) {
        String standard = text.replace('-', '+').replace('_', '/');
        while (standard.length() % 4 != 0) {
            standard += "=";
        }
        return Base64.getDecoder().decode(standard);
    }
}
