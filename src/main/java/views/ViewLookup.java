package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The child lookup of the generated view bindings, under the names that their bind() methods
 * call: each finds the first view with the id among rootView's descendants, or null.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChildById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
