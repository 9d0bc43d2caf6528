package io.chunk;

import java.util.function.ToIntFunction;

/**
* The helper that extracts the chunk type for sorting.
*/
public final class ChunkTypeExtractor implements ToIntFunction<NamedChunk> {


    @Override
    public int applyAsInt(NamedChunk value) {
        // Sort key for BY_TYPE_COMPARATOR. A null chunkType throws here.
        return value.chunkType.getType();
    }
}
