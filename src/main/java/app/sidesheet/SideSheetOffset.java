/*
 * Computes how far the side sheet may be offset, using fields of its behavior.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffset extends BaseApiClient {
    public final SideSheetBehavior<? extends View> behavior;

    public SideSheetOffset(SideSheetBehavior<? extends View> behavior) {
        this.behavior = behavior;
    }

    public final int getMaxOffset() {
        var b = behavior;
        // Clamped at zero, e.g. m = 1000, l = 300, n = 100 gives 600, and any negative difference
        // gives 0.
        return Math.max(0, b.m - b.l - b.n);
    }
}
