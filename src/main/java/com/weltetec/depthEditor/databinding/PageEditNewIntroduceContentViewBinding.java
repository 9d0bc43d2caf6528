/*
 * Collects the 15 child views of the page_edit_new_introduce_content_view layout under a
 * ConstraintLayout root. Among them are a ShapeableImageView, a FlowLayout, a
 * HorizontalProgressBar, a NestedScrollableRecyclerView, a ScrollView and five text views. The
 * inflate overloads build the layout and pass its root to bind. bind looks up each id in
 * declaration order and builds the binding only when all of them are present; otherwise it throws
 * a NullPointerException naming the first id it could not find. getRoot returns the
 * ConstraintLayout for the caller to display.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.NestedScrollableRecyclerView;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.HorizontalProgressBar;
import com.weltetec.depthEditor.utils.view.FlowLayout;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class PageEditNewIntroduceContentViewBinding implements ViewBinding {
    public final ShapeableImageView ivLensThumb;
    public final ImageView ivTopLine;
    /**
     * This field is held as FlowLayout. bind casts the view found under ll_describe_tips to that
     * class, so the layout must declare a FlowLayout or a subclass there, whatever the id prefix
     * suggests.
     */
    public final FlowLayout llDescribeTips;
    /**
     * The HorizontalProgressBar type here comes from the app's own package, not android.widget.
     * bind's cast requires the progress_bar element to be that class.
     */
    public final HorizontalProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final RelativeLayout rlLensTitle;
    public final RelativeLayout rlTitleContent;
    /**
     * Held as NestedScrollableRecyclerView. A plain RecyclerView under rv_pictures would make bind
     * throw ClassCastException.
     */
    public final NestedScrollableRecyclerView rvPictures;
    /**
     * Lookups search the whole tree under the root. Views nested inside this ScrollView are still
     * found by their ids, so moving a view into or out of it does not affect bind.
     */
    public final ScrollView scrollView;
    public final AppUILightTextView tvDescribe;
    public final AppUIMediumTextView tvFilterNumber;
    public final AppUIMediumTextView tvLensName;
    /**
     * tvTip1 to tvTip3 are three separate fixed text views. bind requires all three, so a layout
     * with fewer tip views fails at the first missing tv_tip_ id.
     */
    public final AppUILightTextView tvTip1;
    public final AppUILightTextView tvTip2;
    public final AppUILightTextView tvTip3;
    /**
     * vGesture is a plain View, so bind accepts any view class under v_gesture and fails only if
     * it is absent.
     */
    public final View vGesture;

    /**
     * Stores the fifteen children and the root exactly as bind passes them, with no checks.
     * Several parameters share a type, such as the three AppUILightTextView tips, so the argument
     * order in bind must match this parameter list.
     */
    private PageEditNewIntroduceContentViewBinding(final ConstraintLayout rootView, final ShapeableImageView ivLensThumb, final ImageView ivTopLine, final FlowLayout llDescribeTips, final HorizontalProgressBar progressBar, final RelativeLayout rlLensTitle, final RelativeLayout rlTitleContent, final NestedScrollableRecyclerView rvPictures, final ScrollView scrollView, final AppUILightTextView tvDescribe, final AppUIMediumTextView tvFilterNumber, final AppUIMediumTextView tvLensName, final AppUILightTextView tvTip1, final AppUILightTextView tvTip2, final AppUILightTextView tvTip3, final View vGesture) {
        this.rootView = rootView;
        this.ivLensThumb = ivLensThumb;
        this.ivTopLine = ivTopLine;
        this.llDescribeTips = llDescribeTips;
        this.progressBar = progressBar;
        this.rlLensTitle = rlLensTitle;
        this.rlTitleContent = rlTitleContent;
        this.rvPictures = rvPictures;
        this.scrollView = scrollView;
        this.tvDescribe = tvDescribe;
        this.tvFilterNumber = tvFilterNumber;
        this.tvLensName = tvLensName;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.vGesture = vGesture;
    }

    /**
     * Runs fifteen nested lookups in field order. Each idN local is copied into id only by the
     * else of the lookup that failed, so the thrown message names the first missing view. The
     * constructor is reached only when all fifteen are non-null.
     */
    public static PageEditNewIntroduceContentViewBinding bind(final View rootView) {
        // The initial value covers the case where iv_lens_thumb itself is missing: no else below
        // runs, and this id is reported.
        int id = R.id.iv_lens_thumb;
        // The view is cast to the Material ShapeableImageView. A plain ImageView under
        // iv_lens_thumb would throw ClassCastException here rather than pass the null check.
        final ShapeableImageView ivLensThumb = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lens_thumb);
        if (ivLensThumb != null) {
            final int id2 = R.id.iv_top_line;
            final ImageView ivTopLine = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_top_line);
            if (ivTopLine != null) {
                final int id3 = R.id.ll_describe_tips;
                final FlowLayout llDescribeTips = (FlowLayout) ViewBindings.findChildViewById(rootView, R.id.ll_describe_tips);
                if (llDescribeTips != null) {
                    final int id4 = R.id.progress_bar;
                    final HorizontalProgressBar progressBar = (HorizontalProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                    if (progressBar != null) {
                        final int id5 = R.id.rl_lens_title;
                        final RelativeLayout rlLensTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_lens_title);
                        if (rlLensTitle != null) {
                            final int id6 = R.id.rl_title_content;
                            final RelativeLayout rlTitleContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_title_content);
                            if (rlTitleContent != null) {
                                final int id7 = R.id.rv_pictures;
                                final NestedScrollableRecyclerView rvPictures = (NestedScrollableRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_pictures);
                                if (rvPictures != null) {
                                    final int id8 = R.id.scroll_view;
                                    // scroll_view is checked after rv_pictures. If both are
                                    // absent, only rv_pictures is reported, because control leaves
                                    // the chain at the first null.
                                    final ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                    if (scrollView != null) {
                                        final int id9 = R.id.tv_describe;
                                        final AppUILightTextView tvDescribe = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_describe);
                                        if (tvDescribe != null) {
                                            final int id10 = R.id.tv_filter_number;
                                            final AppUIMediumTextView tvFilterNumber = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_filter_number);
                                            if (tvFilterNumber != null) {
                                                final int id11 = R.id.tv_lens_name;
                                                final AppUIMediumTextView tvLensName = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_lens_name);
                                                if (tvLensName != null) {
                                                    final int id12 = R.id.tv_tip_1;
                                                    // Example: if tv_tip_1 is found but tv_tip_2 is not,
                                                    // tvTip2 is null. Control skips tv_tip_3 and
                                                    // v_gesture and lands in the else that sets id to
                                                    // id13. The exception then names tv_tip_2.
                                                    final AppUILightTextView tvTip1 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip_1);
                                                    if (tvTip1 != null) {
                                                        final int id13 = R.id.tv_tip_2;
                                                        final AppUILightTextView tvTip2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip_2);
                                                        if (tvTip2 != null) {
                                                            final int id14 = R.id.tv_tip_3;
                                                            final AppUILightTextView tvTip3 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tip_3);
                                                            if (tvTip3 != null) {
                                                                final int id15 = R.id.v_gesture;
                                                                final View vGesture = ViewBindings.findChildViewById(rootView, R.id.v_gesture);
                                                                if (vGesture != null) {
                                                                    // The root is cast to ConstraintLayout only here,
                                                                    // after all fifteen children are found. A root of
                                                                    // another class fails at this point with
                                                                    // ClassCastException.
                                                                    return new PageEditNewIntroduceContentViewBinding((ConstraintLayout) rootView, ivLensThumb, ivTopLine, llDescribeTips, progressBar, rlLensTitle, rlTitleContent, rvPictures, scrollView, tvDescribe, tvFilterNumber, tvLensName, tvTip1, tvTip2, tvTip3, vGesture);
                                                                }
                                                                // Reached only when vGesture is null, since the
                                                                // non-null case already returned. id15, which is
                                                                // v_gesture, is the id left to report.
                                                                id = id15;
                                                            } else {
                                                                id = id14;
                                                            }
                                                        } else {
                                                            id = id13;
                                                        }
                                                    } else {
                                                        id = id12;
                                                    }
                                                } else {
                                                    id = id11;
                                                }
                                            } else {
                                                id = id10;
                                            }
                                        } else {
                                            id = id9;
                                        }
                                    } else {
                                        id = id8;
                                    }
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // Every failure path ends here with id set to the first missing view. getResourceName
        // converts the id to its full package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static PageEditNewIntroduceContentViewBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PageEditNewIntroduceContentViewBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is false, so the returned view is this layout's ConstraintLayout root and
        // not the parent. bind's cast depends on that. When b is true, viewGroup must be non-null
        // because addView is called on it, and it is called before bind runs.
        final View inflate = layoutInflater.inflate(R.layout.page_edit_new_introduce_content_view, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root as ConstraintLayout instead of View, so callers can use it without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
