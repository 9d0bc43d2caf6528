/*
 * Sheet state listener that holds a bottom sheet behavior and an expanded flag given at
 * construction; it declares nothing beyond its constructor.
 */
package app.sheet;

import Y3.SheetAnimationHost;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback implements SheetAnimationHost.SheetStateListener {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetStateCallback(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }
}
