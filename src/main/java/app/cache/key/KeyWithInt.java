/*
 * Combines a wrapped key with an integer tag into one key, and the digest, equality and hash all
 * account for both parts.
 */
package app.cache.key;

import util.HashUtil;

import cachekey.Constants;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class KeyWithInt implements Constants {
    public final Constants key;
    public final int tag;

    public KeyWithInt(int tag, Constants key) {
        this.tag = tag;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        key.updateDigest(digest);
        // The tag is written after the wrapped key's bytes as four big-endian bytes; for example,
        // tag 1 adds 00 00 00 01.
        digest.update(ByteBuffer.allocate(4).putInt(tag).array());
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof KeyWithInt) {
            KeyWithInt key = (KeyWithInt) other;
            return this.tag == key.tag && this.key.equals(key.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(this.tag, this.key);
    }
}
