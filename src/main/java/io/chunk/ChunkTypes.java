/*
 * Maps each KnownChunkType's type id, boxed as an Integer key, to its constant when the class
 * loads. If two constants share an id, the later one in values() order wins.
 */
package io.chunk;

import java.util.HashMap;

public final class ChunkTypes {

    public static final HashMap TYPES_BY_ID = new HashMap();

    static {
        KnownChunkType[] types = KnownChunkType.values();
        for (KnownChunkType type: types) {
            TYPES_BY_ID.put(type.getType(), type);
        }
    }

}
