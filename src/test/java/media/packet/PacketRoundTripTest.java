/*
 * Round-trips an EventMessage through PacketWriter.serialize and PacketDecoder.decode under
 * Robolectric and checks that each field comes back. The decode helper feeds the serialized bytes
 * in a MetadataInputBuffer at time 0. It requires exactly one metadata entry, which it returns as
 * an EventMessage.
 */
package media.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.media3.common.Metadata;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketRoundTripTest {

    private static EventMessage decode(byte[] bytes) {
        MetadataInputBuffer input = new MetadataInputBuffer();
        input.data = ByteBuffer.wrap(bytes);
        input.timeUs = 0;
        // The decoder reads the wrapped bytes from the buffer's data field.
        Metadata metadata = new PacketDecoder().decode(input);
        assertEquals(1, metadata.length());
        return (EventMessage) metadata.get(0);
    }

    @Test
    public void whatTheWriterSerializesTheDecoderReadsBack() {
        byte[] payload = {1, 2, 3, 4};
        // The arguments are scheme, value, duration in milliseconds, id and message data.
        EventMessage written = new EventMessage("urn:scheme", "v1", 1500, 42, payload);
        EventMessage read = decode(new PacketWriter().serialize(written));
        assertEquals("urn:scheme", read.schemeIdUri);
        assertEquals("v1", read.value);
        assertEquals(1500, read.durationMs);
        assertEquals(42, read.id);
        assertArrayEquals(payload, read.messageData);
    }

    @Test
    public void aMissingValueIsWrittenEmptyAndAnEmptyPayloadStaysEmpty() {
        // Combines a null value, a zero duration, id -1 and an empty payload. This checks that the
        // decoder gives back an empty value, keeps the negative id and keeps the empty payload.
        EventMessage written = new EventMessage("s", null, 0, -1, new byte[0]);
        EventMessage read = decode(new PacketWriter().serialize(written));
        assertEquals("", read.value);
        assertEquals(-1, read.id);
        assertEquals(0, read.messageData.length);
    }
}
