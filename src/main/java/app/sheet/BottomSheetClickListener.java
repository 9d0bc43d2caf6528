/*
 * Click handler that asks the bottom sheet behavior, through behavior.A, to move to the state
 * fixed at construction, then returns true so the click counts as handled.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import g0.DslrColorPanel;

public final class BottomSheetClickListener implements DslrColorPanel {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean onViewClick(View view) {
        behavior.A(state);
        return true;
    }
}
