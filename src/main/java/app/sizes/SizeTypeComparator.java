/*
 * Orders entries by their size type's max, largest first, because b is compared against a.
 */
package app.sizes;

import com.weltetec.ccd.model.SizeTypeSize;

import java.util.Comparator;

public final class SizeTypeComparator implements Comparator<SizeTypeSize> {
    @Override
    public int compare(SizeTypeSize a, SizeTypeSize b) {
        return Integer.compare(b.getSizeType().max, a.getSizeType().max);
    }
}
