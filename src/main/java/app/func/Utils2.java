/*
 * Holds small static helpers. deepEquals compares primitive arrays by content and lists element by
 * element, recursing into each element. forEach passes each element of a collection to a consumer.
 * repeat calls a consumer with the indices 0 to n-1.
 */
package app.func;

import pool.Consumer;
import util.MessageHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class Utils2
{
    /**
     * Two nulls or the same reference compare equal, while a single null compares unequal. Values
     * of different runtime classes are never equal, so an ArrayList and a LinkedList with the same
     * elements are unequal. Types not listed here, such as boolean[] or Object[], fall through to
     * their own equals.
     */
    public static boolean deepEquals(Object o, Object o2) {
        if (o == o2) {
            return true;
        }
        if (o != null) {
            if (o2 != null) {
                if (o.getClass() != o2.getClass()) {
                    return false;
                }
                if (o instanceof int[]) {
                    return Arrays.equals((int[])o, (int[])o2);
                }
                if (o instanceof short[]) {
                    return Arrays.equals((short[])o, (short[])o2);
                }
                if (o instanceof byte[]) {
                    return Arrays.equals((byte[])o, (byte[])o2);
                }
                if (o instanceof long[]) {
                    return Arrays.equals((long[])o, (long[])o2);
                }
                if (o instanceof float[]) {
                    return Arrays.equals((float[])o, (float[])o2);
                }
                if (o instanceof double[]) {
                    return Arrays.equals((double[])o, (double[])o2);
                }
                if (o instanceof char[]) {
                    return Arrays.equals((char[])o, (char[])o2);
                }
                // Elements are compared with deepEquals, so a list holding int[]{1} equals another
                // list holding a separate int[]{1}.
                if (o instanceof List) {
                    if (((List)o).size() != ((List)o2).size()) {
                        return false;
                    }
                    for (int i = 0; i < ((List)o).size(); ++i) {
                        if (!deepEquals(((List)o).get(i), ((List)o2).get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
                return o.equals(o2);
            }
        }
        return false;
    }
    
    public static <E> void forEach(final Collection<E> collection, final Consumer<? super E> consumer) {
        final Iterator<E> iterator = collection.iterator();
        while (iterator.hasNext()) {
            consumer.accept(iterator.next());
        }
    }
    
    /**
     * n = 0 makes no calls and n = 3 passes 0, 1 and 2. A negative n throws
     * IllegalArgumentException before any call is made.
     */
    public static void repeat(final int n, final Consumer<? super Integer> consumer) {
        if (n >= 0) {
            int i = 0;
            while (i < n) {
                consumer.accept(i);
                ++i;
            }
            return;
        }
        throw new IllegalArgumentException(MessageHelper.concatInt("??? 0 ", n));
    }
}
