/*
 * Keeps resource paths keyed by class key, plus one static placeholder path that runs Object
 * through an identity transcoder and has no decoders.
 */
package converter;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collection.KeyMap;
import key.ClassKey;
import load.DecodeStep;
import load.ResourcePath;

import transcode.IdentityTranscoder;

/**
 * Holds resource paths by key, next to a shared placeholder path.
 */
@SuppressWarnings("rawtypes")
public final class ConverterHolder {
    // Placeholder path from Object to Object with an identity transcoder.
    public static final ResourcePath<?, ?, ?> defaultConverter =
            new ResourcePath<>(Object.class, Object.class, Object.class,
                    Collections.<DecodeStep<Object, Object, Object>>singletonList(
                            new DecodeStep<>(
                                    Object.class, Object.class, Object.class,
                                    Collections.emptyList(),
                                    new IdentityTranscoder<>(),
                                    null)
                    ),
                    null
            );


    /**
     * Public and final, so every caller shares this one map for the holder's lifetime.
     */
    public final KeyMap<ClassKey, ResourcePath<?, ?, ?>> converters = new KeyMap<>();
    /**
     * Holds a single key that threads can swap or compare-and-set without locking; it starts out
     * null.
     */
    public final AtomicReference<ClassKey> pendingKey = new AtomicReference<>();


}
