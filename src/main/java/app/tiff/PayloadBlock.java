/*
 * Data block that holds a directory's payload as an offset, its bytes and its size.
 */
package app.tiff;

public final class PayloadBlock extends TimedBlock.DataTimedBlock {
	public PayloadBlock(long offset, byte[] data, int size) {
		super(offset, data, size);
	}
}
