/*
 * Models one TIFF image file directory: its position, its entries and the next-directory offset,
 * plus a payload and samples attached later. buildChunks turns an offsets entry and a byte-counts
 * entry into located chunks. readRequiredInt validates a single-valued field before reading it.
 * Lookups go by tag and return the first match.
 */
package app.tiff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import binary.ArrayChecks;
import binary.ByteUtil;
import app.dalnoza.TiffFormatException;
import tags.FieldReader;
import tags.FieldSpec;
import text.StringFormatter;
import util.MessageHelper;
import util.StringConcatHelper;

public final class ImageFileDirectory extends TimedBlock implements Iterable<IfdEntry> {
	public static final int ZERO_INDEX = 0;

	public final List<IfdEntry> entries;
	public final int index;
	public final long nextOffset;

	public PayloadBlock payload;
	public SampleList sampleList;

	public ImageFileDirectory(int index, ArrayList<IfdEntry> arrayList, long offset, long nextOffset) {
		// The span follows the TIFF layout of a 2-byte entry count, 12 bytes per entry and a
		// 4-byte next offset, so 10 entries take 126 bytes.
		super(offset, (arrayList.size() * 12) + 6);
		this.index = index;
		// Callers get a read-only view, but later changes made through arrayList still show
		// through it.
		this.entries = Collections.unmodifiableList(arrayList);
		this.nextOffset = nextOffset;
	}

	/**
	 * Normalizes whatever shape the offsets field reads as (one Number, a Number array, or an
	 * unsigned short, int or long array) into longs and pairs each with its byte count. A single
	 * value yields one chunk, and unequal lengths throw.
	 */
	public static ArrayList<ChunkEntry> buildChunks(IfdEntry offsets, IfdEntry byteCounts) throws TiffFormatException {
		long[] longOffsets;
		Object offset = offsets.reader.readValue(offsets);
		if (offset instanceof Number) {
			longOffsets = new long[]{((Number) offset).longValue()};
		} else if (offset instanceof Number[]) {
			final Number[] arr = (Number[]) offset;
			ArrayChecks.checkAllocation(arr.length, 8);
			longOffsets = new long[arr.length];
			Arrays.setAll(longOffsets, new NumberToLongFunction(arr));
		} else if (offset instanceof short[]) {
			final short[] arr = (short[]) offset;
			ArrayChecks.checkAllocation(arr.length, 8);
			longOffsets = new long[arr.length];
			Arrays.setAll(longOffsets, new UnsignedShortToLongFunction(arr));
		} else if (offset instanceof int[]) {
			final int[] arr = (int[]) offset;
			ArrayChecks.checkAllocation(arr.length, 8);
			longOffsets = new long[arr.length];
			Arrays.setAll(longOffsets, new UnsignedIntToLongFunction(arr));
		} else if (offset instanceof long[]) {
			final long[] arr = (long[]) offset;
			longOffsets = Arrays.copyOf(arr, arr.length);
		} else {
			throw new TiffFormatException("Unknown value: " + offset + " for: " + offsets.reader.describe());
		}
		int[] byteCountInts = byteCounts.intValues();
		if (longOffsets.length == byteCountInts.length) {
			ArrayList<ChunkEntry> array = ArrayChecks.newList(longOffsets.length);
			for (int i = 0; i < longOffsets.length; i++) {
				array.add(new ChunkEntry(longOffsets[i], byteCountInts[i]));
			}
			return array;
		}
		throw new TiffFormatException(
				StringFormatter.appendAndFinish(new StringBuilder("offsets.length(").append(longOffsets.length)
						.append(") != byteCounts.length("), byteCountInts.length, ")"));
	}

	/**
	 * Linear scan that returns the first entry with the spec's tag, or null when none has it.
	 */
	public final IfdEntry findEntry(FieldReader spec) {
		Iterator<IfdEntry> it = this.entries.iterator();
		IfdEntry entry;
		while (it.hasNext()) {
			entry = it.next();
			if (entry.tag == spec.tag) {
				return entry;
			}
		}
		entry = null;
		return entry;
	}

	/**
	 * Requires the field to be present, of an allowed type and with a count of exactly 1, and each
	 * failure names the field; the value is then read as an int from the entry's bytes in its own
	 * byte order.
	 */
	public final int readRequiredInt(FieldSpec spec) throws TiffFormatException {
		IfdEntry entry = findEntry(spec);
		if (entry == null) {
			throw new TiffFormatException(MessageHelper.appendBoth(new StringBuilder("Required field \""), spec.name, "\" is missing"));
		} else if (!spec.allowedTypes.contains(entry.type)) {
			throw new TiffFormatException(StringConcatHelper.concatThree("Required field \"", spec.name, "\" has incorrect type ").append(entry.type.typeName).toString());
		} else if (entry.count != 1) {
			throw new TiffFormatException("Field \"" + spec.name + "\" has wrong count " + entry.count);
		} else {
			return ByteUtil.readInt(entry.valueBytes(), 0, entry.byteOrder);
		}
	}

	@Override
	public final Iterator<IfdEntry> iterator() {
		return this.entries.iterator();
	}

	public static final class ChunkEntry extends TimedBlock {
		public ChunkEntry(long offset, int size) {
			super(offset, size);
		}
	}
}
