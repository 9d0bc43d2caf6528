package io.chunk;

/**
 * A chunk type.
 */
public interface ChunkType {

    String getName();

    /**
     * Numeric id, used as the sort key and the ChunkTypes map key.
     */
    int getType();
}
