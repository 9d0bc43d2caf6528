package cachekey;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: writes its identifying bytes into a digest. Strings go in as UTF-8.
 */
public interface Constants {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest digest);
}
