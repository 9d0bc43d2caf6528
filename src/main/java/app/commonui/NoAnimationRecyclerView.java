/*
 * RecyclerView whose default item animator does not animate changes, so an item updated in place
 * is redrawn without an animation.
 */
package app.commonui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class NoAnimationRecyclerView extends RecyclerView {
    public NoAnimationRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NoAnimationRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, 0);
        // The animator must be present and must be a SimpleItemAnimator, or construction fails
        // with NullPointerException or ClassCastException.
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
}
