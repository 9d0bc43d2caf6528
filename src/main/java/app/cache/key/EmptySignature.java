/*
 * Provides a shared key whose digest contribution is nothing: updateDigest writes no bytes, so
 * hashing it leaves a digest unchanged.
 */
package app.cache.key;

import cachekey.Constants;

import java.security.MessageDigest;

public final class EmptySignature implements Constants {
    public static final EmptySignature EMPTY = new EmptySignature();

    public EmptySignature() {

    }

    @Override
    public final void updateDigest(MessageDigest digest) {

    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
