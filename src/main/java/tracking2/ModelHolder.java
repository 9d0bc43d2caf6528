/*
 * Holds one mutable PacketWriter reference named frame.
 */
package tracking2;

import media.packet.PacketWriter;

public final class ModelHolder {
    public PacketWriter frame;
}
