package util.timed;

import java.util.Arrays;

/**
 * Time-ordered queue. A value is dequeued only after all values with earlier timestamps have
 * been dequeued.
 */
public final class TimedQueue<V> {
    
    /**
     * Circular buffer: times and values share indices, and the live entries run from head for size
     * slots, wrapping at the array length. Capacity starts at 10 and only ever doubles.
     */
    public long[] times = new long[10];
    
    @SuppressWarnings("unchecked")
    public V[] values = (V[]) new Object[10];
    
    public int head;
    
    public int size;
    
    /**
     * Adds an element to the queue with the specified time.
     *
     * @param time The time to associate with the added element.
     * @param value The element to add.
     */
    public synchronized void add(long time, V value) {
        // Keeps times strictly increasing from head to tail. pollUntil depends on this to stop at
        // the first entry later than its target.
        if (size > 0) {
            // Slot of the newest entry. For example, head 8, size 3 and length 10 give slot 0.
            int previousIndex = (head + size - 1) % values.length;
            if (time <= times[previousIndex]) {
                // A time not after the last queued one clears all buffered data before the
                // element is added.
                clear();
            }
        }
        
        // Must run before the tail slot is computed, because growing moves the entries so they
        // start at slot 0.
        grow();
        int index = (head + size) % values.length;
        times[index] = time;
        values[index] = value;
        size++;
    }
    
    /**
     * Removes all elements from the queue.
     */
    public synchronized void clear() {
        head = 0;
        size = 0;
        Arrays.fill(values, null);
    }
    
    /**
     * Doubles the capacity when the queue is full.
     */
    public void grow() {
        int capacity = values.length;
        if (size < capacity) {
            return;
        }
        int newCapacity = capacity * 2;
        long[] newTimes = new long[newCapacity];
        @SuppressWarnings("unchecked")
        V[] newValues = (V[]) new Object[newCapacity];
        
        // Unwraps the buffer. The run from head to the end is copied first, then the wrapped part
        // from slot 0. A full buffer of 10 with head 7 copies 3 entries, then 7.
        int itemsToEnd = values.length - head;
        System.arraycopy(times, head, newTimes, 0, itemsToEnd);
        System.arraycopy(values, head, newValues, 0, itemsToEnd);
        if (head > 0) {
            System.arraycopy(times, 0, newTimes, itemsToEnd, head);
            System.arraycopy(values, 0, newValues, itemsToEnd, head);
        }
        
        times = newTimes;
        values = newValues;
        head = 0;
    }
    
    /**
     * Removes elements up to the specified sample time. Returns the last element removed or null
     * if no elements were removed.
     * <p>
     * Takes only elements at or before the time if {@code onlyBeforeOrEqual} is true, otherwise
     * also takes a later element when it is nearer to the time than the previous one.
     *
     * @param sampleTimeUs The specified time.
     * @param onlyBeforeOrEqual Find only "just before or equal" match
     * @return The last element removed, or null if no elements were removed.
     */
    public synchronized V pollUntil(long sampleTimeUs, boolean onlyBeforeOrEqual) {
        V value = null;
        // Distance of the last entry taken. It starts at the maximum, so the first entry after the
        // target is always taken when onlyBeforeOrEqual is false.
        long firstTimeUsUnderTarget = Long.MAX_VALUE;
        
        while (size > 0) {
            long diff = sampleTimeUs - times[head];
            // With target 100 and times 90, 95, 110, the entry at 110 is 10 after the target but
            // 95 was only 5 before, so 95 is returned.
            if (diff < 0 && (onlyBeforeOrEqual || -diff >= firstTimeUsUnderTarget)) {
                // only before or equal match, or the previous frame is nearer to the target
                break;
            }
            value = poll();
            // After a later entry is taken this value becomes negative, so the next later entry
            // always breaks the loop. At most one entry past the target is removed.
            firstTimeUsUnderTarget = diff;
        }
        return value;
    }
    
    /**
     * Removes and returns the first queued element. The queue must not be empty.
     */
    public synchronized V poll() {
        // An empty queue fails this check. pollUntil only calls this while size > 0.
        Assertions.checkState(size > 0);
        V value = values[head];
        values[head] = null;
        head = (head + 1) % values.length;
        size--;
        return value;
    }
    
}
