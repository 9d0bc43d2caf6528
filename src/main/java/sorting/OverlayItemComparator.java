package sorting;

import com.prilaren.kolorofilter.entity.UsingOverlayItem;

import java.util.Comparator;

/** Orders overlay items by ascending sort; kind names the order that its creator asked for. */
public final class OverlayItemComparator implements Comparator<UsingOverlayItem> {
    private final int kind;

    public OverlayItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(UsingOverlayItem o1, UsingOverlayItem o2) {
        return UsingOverlayItem.compareBySort(o1, o2);
    }
}
