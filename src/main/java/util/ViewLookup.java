package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The child lookup of the view bindings: the first view with the id below the root.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
