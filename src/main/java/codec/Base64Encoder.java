package codec;

import java.util.Base64;

/** Standard Base64 on one line, as form fields and JSON carry it. */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
