/*
 * RecyclerView ListAdapter that shows NumberItem values as text, each with its own color, alpha
 * and horizontal text scale. Items count as the same entry when their formatted text matches. When
 * the text holds but a style field differs, the diff sends STYLE_PAYLOAD. The payload bind path
 * always redoes text and style in full, then reapplies style once for each STYLE_PAYLOAD it finds.
 * Style is read back through getItem at bind time, so the item at the current position decides
 * what is drawn.
 */
package ui.dateselector;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.RvItemDateSelectorViewTimeNumberBinding;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import java.util.Iterator;
import java.util.List;

import util.MathUtil.FloatCompare;

public final class NumberAdapter extends ListAdapter {
    /**
     * Identity marker: payloads are compared with ==, so only this exact object triggers the extra
     * style bind.
     */
    public static final Object STYLE_PAYLOAD = new Object();

    public NumberAdapter() {
        super(new DiffUtil.ItemCallback() {
            // Always reports changed contents, so every diff rebinds the items.
            @Override
            public final boolean areContentsTheSame(Object obj, Object obj2) {
                NumberItem numberItem = (NumberItem) obj;
                NumberItem numberItem2 = (NumberItem) obj2;
                if (TextUtils.equals(numberItem.getText(), numberItem2.getText()) && numberItem.color == numberItem2.color && FloatCompare.isEqual(numberItem.alpha, numberItem2.alpha)) {
                    FloatCompare.isEqual(numberItem.scale, numberItem2.scale);
                }
                return false;
            }

            @Override
            public final boolean areItemsTheSame(Object obj, Object obj2) {
                // Identity is the displayed text, not value, so two items that format to the same
                // text count as one entry.
                return TextUtils.equals(((NumberItem) obj).getText(), ((NumberItem) obj2).getText());
            }

            @Override
            public final Object getChangePayload(Object obj, Object obj2) {
                NumberItem numberItem = (NumberItem) obj;
                NumberItem numberItem2 = (NumberItem) obj2;
                // Returns null when nothing visible changed. A change such as alpha going from 1.0
                // to 0.5 returns the marker.
                if (numberItem.color == numberItem2.color && FloatCompare.isEqual(numberItem.alpha, numberItem2.alpha) && FloatCompare.isEqual(numberItem.scale, numberItem2.scale)) {
                    return null;
                }
                return NumberAdapter.STYLE_PAYLOAD;
            }
        });
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NumberViewHolder numberViewHolder = (NumberViewHolder) viewHolder;
        NumberItem numberItem = (NumberItem) getItem(i);
        // The binding's root view is itself the text view.
        numberViewHolder.binding.getRoot().setText(numberItem.getText());
        numberViewHolder.bindStyle(i);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        NumberViewHolder numberViewHolder = (NumberViewHolder) viewHolder;
        // The full bind runs even when payloads are present, so style is applied there and then
        // once more for each marker.
        onBindViewHolder(numberViewHolder, i);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (it.next() == STYLE_PAYLOAD) {
                numberViewHolder.bindStyle(i);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // attachToParent is false because RecyclerView adds the item view itself.
        return new NumberViewHolder(RvItemDateSelectorViewTimeNumberBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView, false));
    }

    public final class NumberViewHolder extends RecyclerView.ViewHolder {
        public final RvItemDateSelectorViewTimeNumberBinding binding;
        public NumberViewHolder(RvItemDateSelectorViewTimeNumberBinding rvItemDateSelectorViewTimeNumberBinding) {
            super(rvItemDateSelectorViewTimeNumberBinding.getRoot());
            this.binding = rvItemDateSelectorViewTimeNumberBinding;
        }

        public final void bindStyle(int i) {
            // Looks the item up by position when called instead of keeping a reference.
            NumberItem numberItem = (NumberItem) NumberAdapter.this.getItem(i);
            AppUIRegularTextView root = this.binding.getRoot();
            root.setTextColor(numberItem.color);
            root.setAlpha(numberItem.alpha);
            // Stretches glyph width only; 1.0 is normal width.
            root.setTextScaleX(numberItem.scale);
        }
    }
}
