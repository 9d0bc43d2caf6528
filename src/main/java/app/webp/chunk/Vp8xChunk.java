/*
 * Requires a ten-byte payload and rejects it when the two 24-bit little-endian sizes it holds,
 * each plus one, multiply past Integer.MAX_VALUE.
 */
package app.webp.chunk;

import app.dalnoza.TiffFormatException;

public final class Vp8xChunk extends WebpChunk {

    public Vp8xChunk(int offset, int chunkSize, byte[] payload) throws TiffFormatException {
        super(chunkSize, payload);
        if (chunkSize != 10) {
            throw new TiffFormatException("VP8X chunk size must be 10");
        }

        byte header = payload[0];

        // Bytes 4 to 6, low byte first, plus one; three 0xff bytes give 16777216.
        int maxHeight = (payload[4] & 0xff)
                + ((payload[5] & 0xff) << 8)
                + ((payload[6] & 0xff) << 16) + 1;

        int maxWidth = (payload[7] & 0xff)
                + ((payload[8] & 0xff) << 8)
                + ((payload[9] & 0xff) << 16) + 1;

        // The product can exceed int range. A product beyond int range is rejected.
        if ((long) maxHeight * maxWidth > Integer.MAX_VALUE) {
            throw new TiffFormatException("Illegal canvas size");
        }
    }
}
