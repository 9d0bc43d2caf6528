/*
 * Returns the given resource itself, unconverted; identity is one shared instance usable for any
 * type.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    public static final IdentityTranscoder<?> identity;

    static {
        identity = new IdentityTranscoder();
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
