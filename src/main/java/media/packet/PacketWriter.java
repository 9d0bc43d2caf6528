/*
 * Serializes an EventMessage to bytes through a DataOutputStream that writes into a
 * ByteArrayOutputStream. The no-arg constructor builds that pair with a 512-byte initial size.
 * serialize resets the buffer on each call and writes scheme and value, each ended by a zero byte.
 * It then writes duration and id as 8-byte big-endian longs, then the raw message data.
 */
package media.packet;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PacketWriter {
    public final Object buffer;
    public final Object stream;

    public PacketWriter(float[] buffer, Object stream) {
        this.buffer = buffer;
        this.stream = stream;
    }

    /**
     * writeBytes keeps only the low 8 bits of each char. A null messageData throws
     * NullPointerException.
     */
    public final byte[] serialize(final EventMessage packetData) {
        ((ByteArrayOutputStream)this.buffer).reset();
        // A null value is written as empty; schemeIdUri must be non-null.
        try {
            ((DataOutputStream)this.stream).writeBytes(packetData.schemeIdUri);
            ((DataOutputStream)this.stream).writeByte(0);
            ((DataOutputStream)this.stream).writeBytes((packetData.value == null) ? "" : packetData.value);
            ((DataOutputStream)this.stream).writeByte(0);
            ((DataOutputStream)this.stream).writeLong(packetData.durationMs);
            ((DataOutputStream)this.stream).writeLong(packetData.id);
            ((DataOutputStream)this.stream).write(packetData.messageData);
            ((DataOutputStream)this.stream).flush();
            // toByteArray returns a new array, so the result stays valid after the next call
            // resets the buffer.
            return ((ByteArrayOutputStream)this.buffer).toByteArray();
        }
        catch (final IOException ex) {
            // Wraps the checked IOException so callers need not handle it.
            throw new RuntimeException(ex);
        }
    }

    public PacketWriter() {
        this.buffer = new ByteArrayOutputStream(512);
        // The stream writes into buffer, so after flush the buffer holds every byte written.
        this.stream = new DataOutputStream((OutputStream) this.buffer);
    }
}
