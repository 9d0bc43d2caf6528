/*
 * Decodes one metadata sample into a Metadata with a single EventMessage entry. The layout is the
 * one PacketWriter.serialize produces: scheme and value strings, then duration and id as longs,
 * then all remaining bytes as message data. BitReader keeps the read position between calls, so
 * the reads must happen in this order.
 */
package media.packet;

import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import androidx.media3.common.Metadata;


import util.timed.BitReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PacketDecoder extends SimpleMetadataDecoder {
    @Override
    public final Metadata decode(MetadataInputBuffer timedSample, ByteBuffer byteBuffer) {
        int limit = byteBuffer.limit();
        // array() needs a buffer backed by an accessible array. The reader covers array bytes up
        // to the buffer's limit.
        byte[] array = byteBuffer.array();
        BitReader bitReader = new BitReader(array, limit);
        String primaryText = bitReader.readString();
        // getClass() throws NullPointerException if readString returned null, so a missing string
        // fails here.
        primaryText.getClass();
        String secondaryText = bitReader.readString();
        secondaryText.getClass();
        long firstValue = bitReader.readLong();
        long secondValue = bitReader.readLong();
        int end = bitReader.limit;
        int start = bitReader.position;
        int length = end - start;
        byte[] data = bitReader.data;
        // Copies from the reader's position to its limit. For example, position 20 and limit 30
        // give a 10-byte payload.
        byte[] payload = Arrays.copyOfRange(data, start, length + start);
        Metadata.Entry[] entries = new Metadata.Entry[1];
        EventMessage packetData = new EventMessage(primaryText, secondaryText, firstValue, secondValue, payload);
        entries[0] = packetData;
        Metadata result = new Metadata(entries);
        return result;
    }

    public PacketDecoder() {
    }
}
