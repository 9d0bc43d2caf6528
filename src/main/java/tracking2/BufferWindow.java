/*
 * Mutable holder for a ByteBuffer with separate int position and limit fields.
 */
package tracking2;

import java.nio.ByteBuffer;

public final class BufferWindow {
    public ByteBuffer buffer;
    public int position;
    public int limit;
}
