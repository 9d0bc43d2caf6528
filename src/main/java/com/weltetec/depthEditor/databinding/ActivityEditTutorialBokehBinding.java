package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.image.ImageSizes;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.tutorialBokeh.PageRootViewGroup;

public final class ActivityEditTutorialBokehBinding implements ViewBinding {
    private final PageRootViewGroup rootView;
    public final ImageView ivBack;
    public final ImageView ivBlur;
    public final ImageView ivBokeh;
    public final RelativeLayout rlTopBar;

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

    public static ActivityEditTutorialBokehBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_tutorial_bokeh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditTutorialBokehBinding bind(View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ImageSizes.findChildViewById(R.id.iv_back, rootView);
        if (ivBack != null) {
            id = R.id.iv_blur;
            ImageView ivBlur = (ImageView) ImageSizes.findChildViewById(R.id.iv_blur, rootView);
            if (ivBlur != null) {
                id = R.id.iv_bokeh;
                ImageView ivBokeh = (ImageView) ImageSizes.findChildViewById(R.id.iv_bokeh, rootView);
                if (ivBokeh != null) {
                    id = R.id.rl_top_bar;
                    RelativeLayout rlTopBar = (RelativeLayout) ImageSizes.findChildViewById(R.id.rl_top_bar, rootView);
                    if (rlTopBar != null) {
                        return new ActivityEditTutorialBokehBinding((PageRootViewGroup) rootView, ivBack, ivBlur, ivBokeh, rlTopBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
