/*
 * Applies enabled, selected, visibility, alpha and clipping changes to many views at once. Each
 * varargs method skips null entries and returns at once for an empty array. The recursive methods
 * walk a ViewGroup's subtree depth first and apply the state to the group itself and to every
 * descendant. setEnabledAndAlpha, setVisibleOrGone and setVisibleOrInvisible change only the views
 * passed in, not their children.
 */
package app.context;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtil {
    /**
     * Turns off child clipping on this group and on every nested group, so children can draw
     * outside their parent's bounds. Leaf views are left alone because the flag belongs to groups.
     */
    public static void disableClipRecursive(ViewGroup viewGroup) {
        viewGroup.setClipChildren(false);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                disableClipRecursive((ViewGroup) childAt);
            }
        }
    }

    public static void setEnabledAll(boolean z, View... viewArr) {
        if (viewArr.length < 1) {
            return;
        }
        for (View view : viewArr) {
            if (view != null) {
                if (view instanceof ViewGroup) {
                    // A group changes its whole subtree; a plain view changes alone.
                    setEnabledRecursive((ViewGroup) view, z);
                } else {
                    view.setEnabled(z);
                }
            }
        }
    }

    /**
     * Uses one alpha for every view: (false, 0.5f, a, b) disables both and draws them at half
     * opacity, while their children keep their own enabled state.
     */
    public static void setEnabledAndAlpha(boolean z, float f, View... viewArr) {
        if (viewArr.length < 1) {
            return;
        }
        for (View view : viewArr) {
            if (view != null) {
                view.setEnabled(z);
                view.setAlpha(f);
            }
        }
    }

    public static void setEnabledRecursive(ViewGroup viewGroup, boolean z) {
        // The group is set before its children. Recursion goes one call deep per nesting level.
        viewGroup.setEnabled(z);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) childAt, z);
            } else {
                childAt.setEnabled(z);
            }
        }
    }

    public static void setSelectedRecursive(boolean z, ViewGroup... viewGroupArr) {
        if (viewGroupArr.length < 1) {
            return;
        }
        for (ViewGroup viewGroup : viewGroupArr) {
            if (viewGroup != null) {
                viewGroup.setSelected(z);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof ViewGroup) {
                        // A nested group is handled by calling this method again with a
                        // one-element array.
                        setSelectedRecursive(z, (ViewGroup) childAt);
                    } else {
                        childAt.setSelected(z);
                    }
                }
            }
        }
    }

    public static void setVisibleOrGone(boolean z, View... viewArr) {
        int i = 0;
        // True makes every given view visible. False sets them GONE, so they take no layout space.
        if (z) {
            if (viewArr.length < 1) {
                return;
            }
            for (View view : viewArr) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        if (viewArr.length < 1) {
            return;
        }
        int length = viewArr.length;
        while (i < length) {
            View view2 = viewArr[i];
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
            i++;
        }
    }

    public static void setVisibleOrInvisible(boolean z, View... viewArr) {
        int i = 0;
        // False sets the views INVISIBLE, so they are hidden but keep their layout space, unlike
        // setVisibleOrGone.
        if (z) {
            if (viewArr.length < 1) {
                return;
            }
            for (View view : viewArr) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        if (viewArr.length < 1) {
            return;
        }
        int length = viewArr.length;
        while (i < length) {
            View view2 = viewArr[i];
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
            i++;
        }
    }

    public static void setSelectedAll(boolean z, View... viewArr) {
        if (viewArr.length < 1) {
            return;
        }
        for (View view : viewArr) {
            if (view != null) {
                if (view instanceof ViewGroup) {
                    // Selection counterpart of setEnabledAll: a group selects or deselects its
                    // whole subtree.
                    setSelectedRecursive(z, (ViewGroup) view);
                } else {
                    view.setSelected(z);
                }
            }
        }
    }
}
