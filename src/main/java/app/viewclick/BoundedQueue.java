/*
 * Holds items in insertion order with a capacity of 20 that this class never enforces;
 * ViewClickFilter polls the oldest item before offering once the queue is full.
 */
package app.viewclick;

import java.util.LinkedList;

public final class BoundedQueue<E> {
    public final LinkedList<E> items = new LinkedList<>();
    public final int capacity = 20;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.items.size(); i++) {
            sb.append(this.items.get(i));
            sb.append(" ");
        }
        return sb.toString();
    }
}
