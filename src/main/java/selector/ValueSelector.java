/*
 * Keeps two parallel lists in which label i pairs with value i. setRange fills the labels, and
 * recordValue appends values until the two lists have the same length. selected names the current
 * label. selectLabel reports the difference between the values of the old and new labels, and
 * recordValue reports current minus the selected label's value once pairing is complete.
 * snapToValue assumes the values are in ascending order, picks the nearest label and returns the
 * signed distance to it.
 */
package selector;

import java.util.ArrayList;

public final class ValueSelector {
    public final ArrayList labels = new ArrayList();
    public final ArrayList values = new ArrayList();
    public final ValueListener listener;
    public int max;
    public int current;
    public int anchor;
    public int step;
    public int previous = -1;
    public String selected;

    public ValueSelector(ValueListener listener) {
        this.step = 500;
        this.listener = listener;
    }

    /**
     * With values [100, 250], moving from "0" to "1" reports 100 - 250 = -150. The selection
     * changes even when no callback follows.
     */
    public final void selectLabel(String label) {
        String selected = this.selected;
        ArrayList labelList = this.labels;
        int position = labelList.indexOf(selected);
        this.selected = label;
        int newPosition = labelList.indexOf(label);
        // Skips the callback when the old or new label is unknown or has no recorded value yet.
        if (newPosition >= 0 && position >= 0 && newPosition < this.values.size() && position < this.values.size()) {
            int value = (int) values.get(newPosition);
            int baseValue = (int) values.get(position);
            if (value < 0) {
                return;
            }
            listener.onValueChanged(baseValue - value);
        }
    }

    /**
     * Out-of-range indexes are ignored and leave the selection unchanged.
     */
    public final void selectIndex(int i) {
        if (i >= 0 && i < labels.size()) {
            this.selected = (String) labels.get(i);
        }
    }

    // Selects the label nearest to the given value and returns the offset from it.
    public final int snapToValue(int value) {
        // Empty values return 0. A value equal to values[0] matches no branch, so it returns 0 and
        // keeps the selection.
        for (int i = 0; i < values.size(); i++) {

            int current = (int) values.get(i);

            if (i == 0 && value < current) {
                selectIndex(0);
                return value - current;
            }

            if (i == values.size() - 1 && value > current) {
                selectIndex(labels.size() - 1);
                return value - current;
            }

            if (i + 1 < values.size()) {
                int next = (int) values.get(i + 1);
                if (value > current && value <= next) {
                    // Integer division, so a gap of 5 gives half 2 and a target of 3 rounds up.
                    // With values [0, 10, 20] and value 14: half 5, target 4, select index 1,
                    // return 4; value 16 selects index 2 and returns -4.
                    int half = (next - current) / 2;
                    int target = value - current;
                    if (target > half) {
                        selectIndex(i + 1);
                        return value - next;
                    } else {
                        selectIndex(i);
                        return value - current;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Step becomes 1, so max 3 appends "0" to "3", four labels; existing labels are not cleared,
     * and a negative max adds none.
     */
    public final void setRange(int max) {
        anchor = 0;
        step = 1;
        this.max = max;
        for (int i = 0; i <= max; i += step) {
            labels.add(String.valueOf(i));
        }
    }

    public final void recordValue(int value) {
        this.values.add(value);
        // The callback fires only on the append that makes the value count equal to the label
        // count.
        if (values.size() == labels.size() && listener != null) {
            int index = labels.indexOf(selected);
            if (index >= 0) {
                int pv = (int) values.get(index);
                // Negative recorded values are skipped, the same as in selectLabel.
                if (pv >= 0) {
                    listener.onValueChanged(current - pv);
                }
            }
        }
    }
}
