/*
 * Wraps any non-null object as a key, defers equality and hashing to that object, and digests the
 * object's string form.
 */
package app.cache.key;

import dispatch.DeviceUtils;

import cachekey.Constants;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class ObjectKey implements Constants {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejecting null here lets updateDigest, equals and hashCode dereference object without
        // checks.
        DeviceUtils.checkNotNullWithMessage(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        String str = object.toString();
        Charset charset = Constants.CHARSET;
        // The digest depends only on toString encoded in Constants.CHARSET, so unequal objects
        // with identical strings give identical digests.
        digest.update(str.getBytes(charset));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey key = (ObjectKey) other;
            return object.equals(key.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}
