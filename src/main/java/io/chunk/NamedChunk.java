package io.chunk;

import java.util.Comparator;

public final class NamedChunk {

    /**
     * A comparator to sort chunks by type.
     */
    public static final Comparator<NamedChunk> BY_TYPE_COMPARATOR =
            Comparator.comparingInt(new ChunkTypeExtractor());

    /**
     * The type of chunk.
     */
    public final ChunkType chunkType;

    /**
     * The name of the chunk.
     */
    public final String chunkName;

    /**
     * Initializes a new named chunk.
     * @param chunkType the type of chunk.
     * @param chunkName the name of the chunk.
     */
    public NamedChunk(ChunkType chunkType, String chunkName) {
        // Neither argument is checked. A null chunkType fails only when the comparator is applied.
        this.chunkType = chunkType;
        this.chunkName = chunkName;
    }

}
