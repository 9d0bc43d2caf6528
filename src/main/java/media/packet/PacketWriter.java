package media.packet;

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
     * Reuses one buffer, so calls must not overlap. Layout: each string's low bytes plus a zero
     * byte, two big-endian longs, then the payload. Texts "ab" and "" give 4 bytes, then 16, then
     * the payload.
     */
    public final byte[] serialize(final PacketData packetData) {
        ((ByteArrayOutputStream)this.buffer).reset();
        // A null secondaryText is written as empty; primaryText must be non-null.
        try {
            ((DataOutputStream)this.stream).writeBytes(packetData.primaryText);
            ((DataOutputStream)this.stream).writeByte(0);
            ((DataOutputStream)this.stream).writeBytes((packetData.secondaryText == null) ? "" : packetData.secondaryText);
            ((DataOutputStream)this.stream).writeByte(0);
            ((DataOutputStream)this.stream).writeLong(packetData.firstValue);
            ((DataOutputStream)this.stream).writeLong(packetData.secondValue);
            ((DataOutputStream)this.stream).write(packetData.payload);
            ((DataOutputStream)this.stream).flush();
            return ((ByteArrayOutputStream)this.buffer).toByteArray();
        }
        catch (final IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    public PacketWriter() {
        // This is only the initial capacity; the buffer grows for larger packets.
        this.buffer = new ByteArrayOutputStream(512);
        this.stream = new DataOutputStream((OutputStream) this.buffer);
    }
}
