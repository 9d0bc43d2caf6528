package io.chunk;

import binary.ByteArrays;
import binary.ByteOrderBuffer;
import binary.ByteUtil;
import segment.SegmentMarkers;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class ChunkReader extends ByteOrderBuffer {

    /**
     * The logger for chunks.
     */
    public static final Logger LOGGER =
            Logger.getLogger(ChunkReader.class.getName());

    /**
     * The binary byte order for reading chunks.
     */
    public static final ByteOrder BYTE_ORDER = ByteOrder.BIG_ENDIAN;

    /**
     * A list of chunk type ids.
     */
    public static final List<Integer> SUPPORTED_TYPES =
            Arrays.asList(1084, 1085, 1086, 1087);

    /**
     * The ISO-8859-1 character set.
     */
    public static final Charset CHARSET = StandardCharsets.ISO_8859_1;

    /**
     * Initializes a new chunk reader.
     */
    public ChunkReader() {
        super(BYTE_ORDER);
    }

    /**
     * True only when chunkData starts with the header marker and at least four more bytes follow.
     * Those bytes, read as a big-endian int, must equal the signature. With an n-byte header, the
     * id is read at offset n and needs length >= n + 4. Shorter input fails before the int is
     * read.
     */
    public static boolean isValidChunk(byte[] chunkData) {
        int magicBytesOffset = 0;
        byte[] bytes = SegmentMarkers.HEADER.bytes;
        int idOffset;
        return ByteArrays.startsWith(chunkData, SegmentMarkers.HEADER) &&
                (idOffset = magicBytesOffset + bytes.length) + 4
                        <= chunkData.length &&
                ByteUtil.toInt(chunkData, idOffset, BYTE_ORDER)
                        == SegmentMarkers.SIGNATURE;
    }

    /**
     * The byte sequence ESC, '%', 'G'.
     */
    public static final byte[] MAGIC_BYTES =
            new byte[]{(byte) 27, 37, 71};

}
