/*
 * Wraps the root of the activity_edit_tutorial_quick_start layout, a PageRootViewGroup, and
 * exposes no child views, so bind does no lookups and only checks the root.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;

public final class ActivityEditTutorialQuickStartBinding implements ViewBinding {
    private final PageRootViewGroup rootView;

    private ActivityEditTutorialQuickStartBinding(PageRootViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return this.rootView;
    }

    public static ActivityEditTutorialQuickStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditTutorialQuickStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_tutorial_quick_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With nothing to look up, only two failures are possible. A null rootView is rejected with a
     * NullPointerException whose message is "rootView", and a root of another class fails the cast
     * with ClassCastException.
     */
    public static ActivityEditTutorialQuickStartBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityEditTutorialQuickStartBinding((PageRootViewGroup) rootView);
    }
}
