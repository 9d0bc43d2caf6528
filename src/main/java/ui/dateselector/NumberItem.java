/*
 * Mutable display state for one number in the picker: a fixed value plus color, alpha, scale and
 * an optional formatter that turns the value into text. It implements BufferItem by reporting the
 * value as its id and by copying every field except the value from another item. equals and
 * hashCode cover value, color, alpha and scale, but not the formatter.
 */
package ui.dateselector;

import java.util.Objects;

import app.doublebuffer.BufferItem;
import app.func.Mapper;
import util.MathUtil.FloatCompare;

public final class NumberItem implements BufferItem<Integer, NumberItem> {
    public int color;
    public Mapper<Integer, String> textFormatter;
    public final int value;
    public float alpha;
    public float scale;

    /**
     * Copy constructor. The formatter reference is shared, not duplicated.
     */
    public NumberItem(NumberItem numberItem) {
        this.value = numberItem.value;
        this.color = numberItem.color;
        this.alpha = numberItem.alpha;
        this.scale = numberItem.scale;
        this.textFormatter = numberItem.textFormatter;
    }

    @Override
    public final void copyValueFromAnoUtilItem(NumberItem anoUtilItem) {
        // value is final and stays as it is, so only the style fields and the formatter are taken
        // from the other item.
        NumberItem item = anoUtilItem;
        this.color = item.color;
        this.alpha = item.alpha;
        this.scale = item.scale;
        this.textFormatter = item.textFormatter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NumberItem.class == obj.getClass()) {
            NumberItem numberItem = (NumberItem) obj;
            // The formatter is not compared, so two items with the same value and style but
            // different formatters are equal.
            return this.color == numberItem.color && FloatCompare.isEqual(numberItem.alpha, this.alpha) && this.value == numberItem.value && FloatCompare.isEqual(numberItem.scale, this.scale);
        }
        return false;
    }

    public final String getText() {
        Mapper<Integer, String> cache = this.textFormatter;
        int i = this.value;
        // Without a formatter the text is the plain decimal, so 7 gives "7". With one, the text is
        // whatever it returns for the boxed value.
        return cache == null ? String.valueOf(i) : cache.apply(Integer.valueOf(i));
    }

    @Override
    public final Integer getUtilItemId() {
        return Integer.valueOf(this.value);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.value), Integer.valueOf(this.color), Float.valueOf(this.alpha), Float.valueOf(this.scale));
    }

    /**
     * Defaults are color -1, full alpha and normal scale. There is no formatter, so getText shows
     * the plain number.
     */
    public NumberItem(int i) {
        this.value = i;
        this.color = -1;
        this.alpha = 1.0f;
        this.scale = 1.0f;
    }
}
