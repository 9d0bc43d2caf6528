/*
 * Applies a requested state to a SideSheetBehavior as a view command, and refuses the two states
 * that only the sheet itself may enter. When the behavior's view reference is empty, the state
 * goes straight to the behavior. Otherwise it is applied through a SideSheetStateRunnable, either
 * at once or posted to the view.
 */
package app.sidesheet;

import util.MessageHelper;

import android.view.View;
import android.view.ViewParent;

import app.view.ViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateAction implements ViewCommand {
    public final SideSheetBehavior behavior;
    public final int state;

    public SideSheetStateAction(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean performStateChange(View view) {
        var b = behavior;
        int state = this.state;
        b.getClass();
        // 1 is the dragging state, 2 the settling state
        if (state != 1 && state != 2) {
            Reference viewRef = b.o;
            // With no view held yet, the state is handed to the behavior directly.
            if (viewRef == null || viewRef.get() == null) {
                b.s(state);
            } else {
                View child = (View) b.o.get();
                SideSheetStateRunnable stateRunnable = new SideSheetStateRunnable(state, 0, b);
                ViewParent parent = child.getParent();
                // If the parent has a pending layout and the child is attached, the runnable is
                // posted so the layout finishes first. Otherwise it runs at once.
                if (parent != null && parent.isLayoutRequested() && child.isAttachedToWindow()) {
                    child.post(stateRunnable);
                } else {
                    stateRunnable.run();
                }
            }
            // Every accepted state returns true; states 1 and 2 throw an IllegalArgumentException
            // that names the state.
            return true;
        }
        throw new IllegalArgumentException(
                MessageHelper.appendBoth(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING",
                        " should not be set externally."));
    }
}
