package io.chunk;

import java.util.Objects;

public final class ChunkBlock {

    /**
     * The chunk type id.
     */
    public final int blockType;

    /**
     * The chunk data.
     */
    public final byte[] blockData;

    /**
     * Creates a new chunk.
     * @param blockType the chunk type.
     * @param blockNameBytes the block name bytes.
     * @param blockData the chunk body data.
     */
    public ChunkBlock(int blockType, byte[] blockNameBytes, byte[] blockData) {
        // Both arrays must be non-null. The name bytes are checked but not stored, and blockData
        // is kept without a copy.
        Objects.requireNonNull(blockData, "blockData");
        this.blockData = blockData;
        Objects.requireNonNull(blockNameBytes, "blockNameBytes");
        this.blockType = blockType;
    }

}
