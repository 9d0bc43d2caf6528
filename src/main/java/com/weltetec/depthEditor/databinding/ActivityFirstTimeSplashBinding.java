/*
 * Binds the first-time splash layout to typed references: inflate loads
 * R.layout.activity_first_time_splash, and bind looks up fourteen required children by id, casts
 * each to its declared type, and hands them with the root to the private constructor. Only bind
 * creates an instance, so every public field is set once and is never null afterwards. If the
 * layout lacks any of the ids, bind throws NullPointerException naming the first missing id, and a
 * view of another type fails its cast with ClassCastException. The root must itself be the setting
 * page's PageRootViewGroup.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolix.pro.camera.cn.R;
import androidx.viewbinding.ViewBindings;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.firstTimeSplash.RoundView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

public final class ActivityFirstTimeSplashBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, typed as the setting page's
     * PageRootViewGroup rather than as a plain View.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    /**
     * Found by R.id.btn_go and cast to AppUIMediumTextView; it is the first child bind checks, so
     * a layout missing it fails before any other lookup runs.
     */
    @NonNull
    public final AppUIMediumTextView btnGo;

    @NonNull
    public final ImageView iconAperture;

    @NonNull
    public final ImageView iconCamera;

    @NonNull
    public final ImageView iconDepth;

    @NonNull
    public final ImageView iconLens;

    /**
     * The four effect display images are looked up in the order aperture, depth, go, lens; if
     * several are missing, only the first in that order is reported.
     */
    @NonNull
    public final ImageView ivEffectDisplayAperture;

    @NonNull
    public final ImageView ivEffectDisplayDepth;

    @NonNull
    public final ImageView ivEffectDisplayGo;

    @NonNull
    public final ImageView ivEffectDisplayLens;

    @NonNull
    public final RoundView roundView;

    /**
     * Found by R.id.sv_effect_display and held as a SurfaceView, so a subclass placed in the
     * layout also passes the cast.
     */
    @NonNull
    public final SurfaceView svEffectDisplay;

    /**
     * Its id is taken from another package's R class rather than the one the other lookups use;
     * see bind.
     */
    @NonNull
    public final AppUILightTextView tvContent;

    @NonNull
    public final AppUIMediumTextView tvTitle;

    /**
     * Declared as a plain View, so bind stores the lookup result without a cast and accepts any
     * view type carrying R.id.v_cursor.
     */
    @NonNull
    public final View vCursor;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor stores them without further checks.
     */
    private ActivityFirstTimeSplashBinding(@NonNull PageRootViewGroup rootView,
                                           @NonNull AppUIMediumTextView btnGo, @NonNull ImageView iconAperture,
                                           @NonNull ImageView iconCamera, @NonNull ImageView iconDepth,
                                           @NonNull ImageView iconLens, @NonNull ImageView ivEffectDisplayAperture,
                                           @NonNull ImageView ivEffectDisplayDepth,
                                           @NonNull ImageView ivEffectDisplayGo,
                                           @NonNull ImageView ivEffectDisplayLens, @NonNull RoundView roundView,
                                           @NonNull SurfaceView svEffectDisplay, @NonNull AppUILightTextView tvContent,
                                           @NonNull AppUIMediumTextView tvTitle, @NonNull View vCursor) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.iconAperture = iconAperture;
        this.iconCamera = iconCamera;
        this.iconDepth = iconDepth;
        this.iconLens = iconLens;
        this.ivEffectDisplayAperture = ivEffectDisplayAperture;
        this.ivEffectDisplayDepth = ivEffectDisplayDepth;
        this.ivEffectDisplayGo = ivEffectDisplayGo;
        this.ivEffectDisplayLens = ivEffectDisplayLens;
        this.roundView = roundView;
        this.svEffectDisplay = svEffectDisplay;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vCursor = vCursor;
    }

    /**
     * Returns the same root that was passed to bind, narrowed to PageRootViewGroup, which
     * overrides ViewBinding's View return type.
     */
    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFirstTimeSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstTimeSplashBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params suited to it, while false defers
        // attaching so that addView below attaches only on request; when attachToParent is true,
        // parent has to be non-null.
        View root = inflater.inflate(R.layout.activity_first_time_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstTimeSplashBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup break out with id still holding the failing
        // resource id; only a run in which every lookup succeeds reaches the return inside the
        // block.
        missingId: {
            id = R.id.btn_go;
            AppUIMediumTextView btnGo = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.icon_aperture;
            ImageView iconAperture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconAperture == null) {
                break missingId;
            }

            id = R.id.icon_camera;
            ImageView iconCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconCamera == null) {
                break missingId;
            }

            id = R.id.icon_depth;
            ImageView iconDepth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconDepth == null) {
                break missingId;
            }

            id = R.id.icon_lens;
            ImageView iconLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconLens == null) {
                break missingId;
            }

            id = R.id.iv_effect_display_aperture;
            ImageView ivEffectDisplayAperture = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffectDisplayAperture == null) {
                break missingId;
            }

            id = R.id.iv_effect_display_depth;
            ImageView ivEffectDisplayDepth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffectDisplayDepth == null) {
                break missingId;
            }

            id = R.id.iv_effect_display_go;
            ImageView ivEffectDisplayGo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffectDisplayGo == null) {
                break missingId;
            }

            id = R.id.iv_effect_display_lens;
            ImageView ivEffectDisplayLens = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEffectDisplayLens == null) {
                break missingId;
            }

            id = R.id.round_view;
            RoundView roundView = (RoundView) ViewBindings.findChildViewById(rootView, id);
            if (roundView == null) {
                break missingId;
            }

            id = R.id.sv_effect_display;
            SurfaceView svEffectDisplay = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (svEffectDisplay == null) {
                break missingId;
            }

            // These two ids come from com.weltetec.moledetect.R rather than this package's R. The
            // layout has to declare these same ids, or the lookups fail.
            id = com.weltetec.moledetect.R.id.tv_content;
            AppUILightTextView tvContent = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.weltetec.moledetect.R.id.tv_title;
            AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_cursor;
            View vCursor = ViewBindings.findChildViewById(rootView, id);
            if (vCursor == null) {
                break missingId;
            }

            // The cast of rootView to PageRootViewGroup happens only after all lookups succeed, so
            // a wrong root type surfaces as ClassCastException here rather than as a missing view.
            return new ActivityFirstTimeSplashBinding((PageRootViewGroup) rootView, btnGo, iconAperture,
                    iconCamera, iconDepth, iconLens, ivEffectDisplayAperture, ivEffectDisplayDepth,
                    ivEffectDisplayGo, ivEffectDisplayLens, roundView, svEffectDisplay, tvContent, tvTitle,
                    vCursor);
        }
        // Example: if the layout lacks icon_depth, the first three lookups succeed and the fourth
        // breaks out with id equal to R.id.icon_depth, so the message ends with that id's full
        // resource name, of the form package:id/icon_depth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
