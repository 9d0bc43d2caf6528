/*
 * Binds the activity_edit_tutorial_bokeh layout, whose root is a PageRootViewGroup, to four typed
 * child fields. inflate builds the tree and passes its root to bind. bind looks up iv_back,
 * iv_blur, iv_bokeh and rl_top_bar in that order and constructs the binding only when all four are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;

public final class ActivityEditTutorialBokehBinding implements ViewBinding {
    private final PageRootViewGroup rootView;
    public final ImageView ivBack;
    public final ImageView ivBlur;
    public final ImageView ivBokeh;
    public final RelativeLayout rlTopBar;

    /**
     * Private and reached only from bind after every lookup succeeded, so none of the four view
     * fields is ever null.
     */
    private ActivityEditTutorialBokehBinding(PageRootViewGroup rootView, ImageView ivBack, ImageView ivBlur, ImageView ivBokeh, RelativeLayout rlTopBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBlur = ivBlur;
        this.ivBokeh = ivBokeh;
        this.rlTopBar = rlTopBar;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return this.rootView;
    }

    public static ActivityEditTutorialBokehBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater and calls addView itself when attachToParent is true, so parent
     * must be non-null in that case. The parent is still used for layout params during inflation.
     */
    public static ActivityEditTutorialBokehBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_tutorial_bokeh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id tracks the lookup in progress. If iv_back and iv_blur exist but iv_bokeh does not, id
     * holds R.id.iv_bokeh at the throw and the message names it.
     */
    public static ActivityEditTutorialBokehBinding bind(View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            id = R.id.iv_blur;
            ImageView ivBlur = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_blur);
            if (ivBlur != null) {
                id = R.id.iv_bokeh;
                ImageView ivBokeh = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_bokeh);
                if (ivBokeh != null) {
                    id = R.id.rl_top_bar;
                    // rl_top_bar must be a RelativeLayout here, while the activity_enhance_task
                    // binding casts the same id to ConstraintLayout. Each binding casts to the
                    // class declared in its own layout.
                    RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top_bar);
                    if (rlTopBar != null) {
                        return new ActivityEditTutorialBokehBinding((PageRootViewGroup) rootView, ivBack, ivBlur, ivBokeh, rlTopBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
