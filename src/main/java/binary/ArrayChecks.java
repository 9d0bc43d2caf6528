package binary;

import java.util.ArrayList;

/**
 * Checks a count read from a file before arrays of that many elements are allocated.
 */
public final class ArrayChecks {
    private ArrayChecks() {
    }

    /** Throws when count elements of elementSize bytes are negative or exceed an array's limit. */
    public static void checkAllocation(int count, int elementSize) {
        if (count < 0 || (long) count * elementSize > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Cannot allocate " + count + " elements of " + elementSize + " bytes");
        }
    }

    public static <T> ArrayList<T> newList(int capacity) {
        checkAllocation(capacity, 8);
        return new ArrayList<>(capacity);
    }
}
