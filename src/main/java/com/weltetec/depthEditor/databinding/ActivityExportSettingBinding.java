/*
 * Binds the activity_export_setting layout, rooted at a PageRootViewGroup, to a back image, a
 * RelativeLayout top bar, a RecyclerView and an AppUILightTextView. inflate creates the tree and
 * passes the root to bind. bind finds the four children in order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException with the name of the first missing
 * id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.prilaren.aecommon.text.AppUILightTextView;

public final class ActivityExportSettingBinding implements ViewBinding {
    private final PageRootViewGroup rootView;
    public final ImageView ivBack;
    public final RelativeLayout rlTopBar;
    public final RecyclerView rvSettingGroup;
    public final AppUILightTextView tvVersionText;

    /**
     * Private and reached only from bind after all four lookups succeed, so no field of a binding
     * is null.
     */
    private ActivityExportSettingBinding(PageRootViewGroup rootView, ImageView ivBack, RelativeLayout rlTopBar, RecyclerView rvSettingGroup, AppUILightTextView tvVersionText) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.rvSettingGroup = rvSettingGroup;
        this.tvVersionText = tvVersionText;
    }

    @Override
    public PageRootViewGroup getRoot() {
        return this.rootView;
    }

    public static ActivityExportSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root. When attachToParent is true, the root is added with
     * addView, so parent must then be non-null.
     */
    public static ActivityExportSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_export_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If iv_back and rl_top_bar exist but rv_setting_group is missing, id holds
     * R.id.rv_setting_group when the checks fall through, and the exception names that id.
     */
    public static ActivityExportSettingBinding bind(View rootView) {
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack != null) {
            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top_bar);
            if (rlTopBar != null) {
                id = R.id.rv_setting_group;
                // The RecyclerView is only looked up and cast here. This class sets no adapter on
                // it, so it shows no items until code elsewhere provides one.
                RecyclerView rvSettingGroup = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_setting_group);
                if (rvSettingGroup != null) {
                    id = R.id.tv_version_text;
                    // tv_version_text must be an AppUILightTextView. A text view of another class
                    // at this id fails the cast with ClassCastException.
                    AppUILightTextView tvVersionText = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_version_text);
                    if (tvVersionText != null) {
                        return new ActivityExportSettingBinding((PageRootViewGroup) rootView, ivBack, rlTopBar, rvSettingGroup, tvVersionText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
