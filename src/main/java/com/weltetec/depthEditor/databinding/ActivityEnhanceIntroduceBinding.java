/*
 * Binds the activity_enhance_introduce layout to 25 typed fields. These cover containers, images,
 * text views, a media3 PlayerView, and the app's RadiusView and RadiusRelativeLayout classes.
 * inflate builds the view tree and passes the root to bind, which searches for each child id in a
 * fixed order, one nested check per view. It constructs the binding only after all 25 are found,
 * and reports the first id that cannot be found through a NullPointerException carrying its
 * resource name. The root must be a ConstraintLayout, because bind casts it before constructing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.utils.view.RadiusRelativeLayout;
import com.weltetec.depthEditor.utils.view.RadiusView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

/**
 * Holds only final references that the private constructor assigns once. The binding keeps no
 * other state and does no work after bind returns.
 */
public final class ActivityEnhanceIntroduceBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clHd;
    public final ConstraintLayout clUhd;
    public final ImageView ivBack;
    public final ImageView ivHd;
    /**
     * Typed as RadiusView from the app's utils.view package, so bind's cast requires the view at
     * iv_recent_task_dot to be that class or a subclass.
     */
    public final RadiusView ivRecentTaskDot;
    public final ImageView ivTask;
    public final ImageView ivUhd;
    public final ImageView ivVipIcon;
    public final LinearLayout llMode;
    public final LinearLayout llModeOption;
    public final LinearLayout llPortraitHd;
    public final LinearLayout llUltraHd;
    /**
     * PlayerView comes from the androidx media3 UI library. This binding only holds the reference
     * and attaches no player to it.
     */
    public final PlayerView playerView;
    /**
     * A plain RelativeLayout, unlike rlRecentTask and rlUseBt, which bind casts to
     * RadiusRelativeLayout.
     */
    public final RelativeLayout rlAdBanner;
    public final RadiusRelativeLayout rlRecentTask;
    public final ConstraintLayout rlTopBar;
    public final RadiusRelativeLayout rlUseBt;
    public final AppUIRegularTextView tvHd;
    public final AppUISemiBoldTextView tvHdLeftTimeTip;
    public final AppUIMediumTextView tvHigherQuality;
    public final AppUIMediumTextView tvHint1;
    public final AppUIRegularTextView tvModeTips;
    public final AppUIRegularTextView tvUhd;
    public final AppUISemiBoldTextView tvUltraHd;
    public final AppUIMediumTextView tvUseItNow;

    /**
     * Private, with its only call in bind after every lookup succeeded, so each of the 25 public
     * fields of a binding is non-null.
     */
    private ActivityEnhanceIntroduceBinding(ConstraintLayout rootView, ConstraintLayout clHd, ConstraintLayout clUhd, ImageView ivBack, ImageView ivHd, RadiusView ivRecentTaskDot, ImageView ivTask, ImageView ivUhd, ImageView ivVipIcon, LinearLayout llMode, LinearLayout llModeOption, LinearLayout llPortraitHd, LinearLayout llUltraHd, PlayerView playerView, RelativeLayout rlAdBanner, RadiusRelativeLayout rlRecentTask, ConstraintLayout rlTopBar, RadiusRelativeLayout rlUseBt, AppUIRegularTextView tvHd, AppUISemiBoldTextView tvHdLeftTimeTip, AppUIMediumTextView tvHigherQuality, AppUIMediumTextView tvHint1, AppUIRegularTextView tvModeTips, AppUIRegularTextView tvUhd, AppUISemiBoldTextView tvUltraHd, AppUIMediumTextView tvUseItNow) {
        this.rootView = rootView;
        this.clHd = clHd;
        this.clUhd = clUhd;
        this.ivBack = ivBack;
        this.ivHd = ivHd;
        this.ivRecentTaskDot = ivRecentTaskDot;
        this.ivTask = ivTask;
        this.ivUhd = ivUhd;
        this.ivVipIcon = ivVipIcon;
        this.llMode = llMode;
        this.llModeOption = llModeOption;
        this.llPortraitHd = llPortraitHd;
        this.llUltraHd = llUltraHd;
        this.playerView = playerView;
        this.rlAdBanner = rlAdBanner;
        this.rlRecentTask = rlRecentTask;
        this.rlTopBar = rlTopBar;
        this.rlUseBt = rlUseBt;
        this.tvHd = tvHd;
        this.tvHdLeftTimeTip = tvHdLeftTimeTip;
        this.tvHigherQuality = tvHigherQuality;
        this.tvHint1 = tvHint1;
        this.tvModeTips = tvModeTips;
        this.tvUhd = tvUhd;
        this.tvUltraHd = tvUltraHd;
        this.tvUseItNow = tvUseItNow;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type, narrowing ViewBinding's View
     * return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. The returned root has no layout
     * params from a container until a caller adds it somewhere.
     */
    public static ActivityEnhanceIntroduceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root with addView when asked, so the parent
     * still provides layout params. With attachToParent true, a null parent fails at addView.
     */
    public static ActivityEnhanceIntroduceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_enhance_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every step sets id before its lookup, and each check nests the next, so when control drops
     * to the throw, id names the first view that was not found. With cl_hd through iv_vip_icon
     * present but ll_mode absent, the chain stops after eight successes and the message names
     * ll_mode.
     */
    public static ActivityEnhanceIntroduceBinding bind(View rootView) {
        // id starts at cl_hd, so a miss on the very first lookup is reported with the right name
        // even though the call passes R.id.cl_hd directly.
        int id = R.id.cl_hd;
        ConstraintLayout clHd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_hd);
        if (clHd != null) {
            id = R.id.cl_uhd;
            ConstraintLayout clUhd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_uhd);
            if (clUhd != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_hd;
                    ImageView ivHd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_hd);
                    if (ivHd != null) {
                        id = R.id.iv_recent_task_dot;
                        // The cast target is RadiusView. A view of a different class at this id
                        // throws ClassCastException rather than reaching the missing-view message.
                        RadiusView ivRecentTaskDot = (RadiusView) ViewBindings.findChildViewById(rootView, R.id.iv_recent_task_dot);
                        if (ivRecentTaskDot != null) {
                            id = R.id.iv_task;
                            ImageView ivTask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_task);
                            if (ivTask != null) {
                                id = R.id.iv_uhd;
                                ImageView ivUhd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_uhd);
                                if (ivUhd != null) {
                                    id = R.id.iv_vip_icon;
                                    ImageView ivVipIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_icon);
                                    if (ivVipIcon != null) {
                                        id = R.id.ll_mode;
                                        // Ninth lookup, reached only after the eight before it
                                        // returned views. It starts a run of four LinearLayout
                                        // ids.
                                        LinearLayout llMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_mode);
                                        if (llMode != null) {
                                            id = R.id.ll_mode_option;
                                            LinearLayout llModeOption = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_mode_option);
                                            if (llModeOption != null) {
                                                id = R.id.ll_portrait_hd;
                                                LinearLayout llPortraitHd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_portrait_hd);
                                                if (llPortraitHd != null) {
                                                    id = R.id.ll_ultra_hd;
                                                    // Twelfth lookup, which closes the run of
                                                    // LinearLayout ids.
                                                    LinearLayout llUltraHd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_ultra_hd);
                                                    if (llUltraHd != null) {
                                                        id = R.id.player_view;
                                                        // Thirteenth lookup. The view at player_view must be
                                                        // a media3 PlayerView, or the cast fails.
                                                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.player_view);
                                                        if (playerView != null) {
                                                            id = R.id.rl_ad_banner;
                                                            RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_ad_banner);
                                                            if (rlAdBanner != null) {
                                                                id = R.id.rl_recent_task;
                                                                // rl_recent_task and rl_use_bt both require
                                                                // RadiusRelativeLayout, while rl_ad_banner just
                                                                // before them is a plain RelativeLayout.
                                                                RadiusRelativeLayout rlRecentTask = (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_recent_task);
                                                                if (rlRecentTask != null) {
                                                                    id = R.id.rl_top_bar;
                                                                    // rl_top_bar is cast to ConstraintLayout here, as in
                                                                    // the activity_enhance_task binding. The
                                                                    // activity_edit_tutorial_bokeh and
                                                                    // activity_export_setting bindings cast it to
                                                                    // RelativeLayout instead.
                                                                    ConstraintLayout rlTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.rl_top_bar);
                                                                    if (rlTopBar != null) {
                                                                        id = R.id.rl_use_bt;
                                                                        RadiusRelativeLayout rlUseBt = (RadiusRelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_use_bt);
                                                                        if (rlUseBt != null) {
                                                                            id = R.id.tv_hd;
                                                                            // Eight text view lookups follow from here. Each is
                                                                            // cast to AppUIRegularTextView,
                                                                            // AppUISemiBoldTextView or AppUIMediumTextView, and
                                                                            // the cast must match the class declared for that
                                                                            // id.
                                                                            AppUIRegularTextView tvHd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hd);
                                                                            if (tvHd != null) {
                                                                                id = R.id.tv_hd_left_time_tip;
                                                                                // tv_hd_left_time_tip is cast to
                                                                                // AppUISemiBoldTextView, while tv_hd just before it
                                                                                // is an AppUIRegularTextView. Each id keeps its own
                                                                                // text view class.
                                                                                AppUISemiBoldTextView tvHdLeftTimeTip = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hd_left_time_tip);
                                                                                if (tvHdLeftTimeTip != null) {
                                                                                    id = R.id.tv_higher_quality;
                                                                                    AppUIMediumTextView tvHigherQuality = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_higher_quality);
                                                                                    if (tvHigherQuality != null) {
                                                                                        id = R.id.tv_hint_1;
                                                                                        AppUIMediumTextView tvHint1 = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_hint_1);
                                                                                        if (tvHint1 != null) {
                                                                                            id = R.id.tv_mode_tips;
                                                                                            AppUIRegularTextView tvModeTips = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_mode_tips);
                                                                                            if (tvModeTips != null) {
                                                                                                id = R.id.tv_uhd;
                                                                                                AppUIRegularTextView tvUhd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_uhd);
                                                                                                if (tvUhd != null) {
                                                                                                    id = R.id.tv_ultra_hd;
                                                                                                    // tv_ultra_hd is the second AppUISemiBoldTextView in
                                                                                                    // the chain, while tv_uhd before it is regular
                                                                                                    // weight. Swapping either class in the layout breaks
                                                                                                    // the matching cast.
                                                                                                    AppUISemiBoldTextView tvUltraHd = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, R.id.tv_ultra_hd);
                                                                                                    if (tvUltraHd != null) {
                                                                                                        id = R.id.tv_use_it_now;
                                                                                                        // Last of the 25 lookups. A hit here is the only
                                                                                                        // path to a constructed binding.
                                                                                                        AppUIMediumTextView tvUseItNow = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_use_it_now);
                                                                                                        if (tvUseItNow != null) {
                                                                                                            // The root is cast to ConstraintLayout only now,
                                                                                                            // after all the children were found. A wrongly typed
                                                                                                            // root is therefore reported as ClassCastException,
                                                                                                            // and only when every child lookup succeeded.
                                                                                                            return new ActivityEnhanceIntroduceBinding((ConstraintLayout) rootView, clHd, clUhd, ivBack, ivHd, ivRecentTaskDot, ivTask, ivUhd, ivVipIcon, llMode, llModeOption, llPortraitHd, llUltraHd, playerView, rlAdBanner, rlRecentTask, rlTopBar, rlUseBt, tvHd, tvHdLeftTimeTip, tvHigherQuality, tvHint1, tvModeTips, tvUhd, tvUltraHd, tvUseItNow);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for all 25 failed checks. getResourceName converts the stored numeric id
        // into its resource name, so the message shows the id's name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
