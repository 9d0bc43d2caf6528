package media.packet;

import android.support.v4.media.a_2;

import androidx.media3.common.E_2;

import frame.source.TimedSample;

import util.timed.BitReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PacketDecoder extends a_2 {
    /**
     * Reads fields in the order PacketWriter writes them: two strings, two longs, then everything
     * left in the buffer as payload.
     */
    @Override
    public final E_2 c(TimedSample timedSample, ByteBuffer byteBuffer) {
        int limit = byteBuffer.limit();
        // array() needs a heap buffer with an accessible backing array; reading starts at index 0
        // and runs up to limit, ignoring position.
        byte[] array = byteBuffer.array();
        BitReader bitReader = new BitReader(array, limit);
        String primaryText = bitReader.readString();
        // Throws NullPointerException if a string came back null.
        primaryText.getClass();
        String secondaryText = bitReader.readString();
        secondaryText.getClass();
        long firstValue = bitReader.readLong();
        long secondValue = bitReader.readLong();
        int end = bitReader.limit;
        int start = bitReader.position;
        int length = end - start;
        byte[] data = bitReader.data;
        byte[] payload = Arrays.copyOfRange(data, start, length + start);
        E_2.b_2[] entries = new E_2.b_2[1];
        PacketData packetData = new PacketData(primaryText, secondaryText, firstValue, secondValue, payload);
        entries[0] = packetData;
        E_2 result = new E_2(entries);
        return result;
    }

    public PacketDecoder() {
        super(0);
    }
}
