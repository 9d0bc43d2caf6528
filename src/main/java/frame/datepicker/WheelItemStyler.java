/*
 * Restyles each row of a number wheel around one selected value and its index, setting the row's
 * label formatter, highlight color, opacity and scale.
 */
package frame.datepicker;

import android.graphics.Color;

import app.doublebuffer.BufferItem;
import app.doublebuffer.DoubleBufferList;
import app.func.Mapper;
import util.MathUtil;
import ui.dateselector.NumberItem;

public final class WheelItemStyler implements DoubleBufferList.ItemUpdater {
    public final Mapper labels;
    public final int selectedValue;
    public final int centerIndex;
    
    public WheelItemStyler(Mapper labels, int selectedValue, int centerIndex) {
        this.labels = labels;
        this.selectedValue = selectedValue;
        this.centerIndex = centerIndex;
    }
    
    @Override
    public boolean update(int index, BufferItem current, BufferItem  newChild) {
        NumberItem item = (NumberItem) current;
        item.textFormatter = labels;
        // Color follows the row's value, while opacity and scale follow its index.
        item.color = item.value == selectedValue ? Color.parseColor("#eea135") : Color.parseColor("#555555");
        int dist = Math.abs(index - centerIndex);
        // The distance is a whole number, so the factor is 1 only at the center row and 0 at every
        // other row; with centerIndex 5, index 5 gets 1 and indexes 4 and 7 get 0.
        float factor = 1.0F - MathUtil.clamp(dist, 0, 1);
        item.alpha = MathUtil.mapToRange(factor, 0.6F, 1.0F);
        item.scale = MathUtil.mapToRange(factor, 0.5F, 1.0F);
        return true;
    }
}
