/*
 * Collects the views of the page_edit_main_bottom_menu layout, whose root is a
 * HorizontalScrollView, into one object with a final field per child view. The inflate overloads
 * build that layout and pass its root to bind. bind looks up the 44 child ids in a fixed order and
 * builds the object only after every lookup has returned a view. If any lookup comes back null,
 * bind stops at that id and throws a NullPointerException naming it, so a caller either gets a
 * fully populated binding or an exception, never a partly filled one. getRoot hands back the
 * scroll view so the caller can place it on screen.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * Every field is final and is set once in the private constructor, which only bind calls. Because
 * bind rejects nulls before it calls the constructor, every public field of an existing instance
 * refers to a real view.
 */
public final class PageEditMainBottomMenuBinding implements ViewBinding {
    /**
     * The eleven ImageView fields ivAperture through ivVip are read from ids starting with iv_.
     * Each of them shares its suffix with an rl and a tv field, such as ivCrop, rlCrop and tvCrop.
     * Ten of them also share it with a v..Point field.
     */
    public final ImageView ivAperture;
    public final ImageView ivBody;
    public final ImageView ivCrop;
    public final ImageView ivFace;
    /**
     * The root stays private and is reached only through getRoot. It is the same object that was
     * passed to bind, cast to HorizontalScrollView, and every other field holds a view found
     * underneath it.
     */
    private final HorizontalScrollView rootView;
    public final ImageView ivFrame;
    public final ImageView ivLens;
    public final ImageView ivLowLevelAperture;
    /**
     * ivEvlaVel is filled from R.id.iv_low_level_bokeh, not from an id that matches its own name.
     * rlEvlaVel, tvEvlaVel and vEvlaVelPoint read the matching rl_, tv_ and v_..._point ids ending
     * in low_level_bokeh in the same way, so searching the layout for the field name will not find
     * these views.
     */
    public final ImageView ivEvlaVel;
    public final ImageView ivPreset;
    public final ImageView ivTune;
    public final ImageView ivVip;
    /**
     * The eleven RelativeLayout fields are read from rl_ ids. bind casts each looked-up view to
     * RelativeLayout without checking its class. If the layout changes one of these elements to
     * another container class, bind throws ClassCastException instead of returning null.
     */
    public final RelativeLayout rlAperture;
    public final RelativeLayout rlBody;
    public final RelativeLayout rlCrop;
    public final RelativeLayout rlFace;
    public final RelativeLayout rlFrame;
    public final RelativeLayout rlLens;
    public final RelativeLayout rlLowLevelAperture;
    public final RelativeLayout rlEvlaVel;
    public final RelativeLayout rlPreset;
    public final RelativeLayout rlTune;
    public final RelativeLayout rlVip;
    /**
     * The label fields are AppUILightTextView, except tvPresetNewTag. Each cast in bind is
     * unchecked, so the class declared in the layout for each tv_ id must be this type or a
     * subclass of it.
     */
    public final AppUILightTextView tvAperture;
    public final AppUILightTextView tvBody;
    public final AppUILightTextView tvCrop;
    public final AppUILightTextView tvFace;
    public final AppUILightTextView tvFrame;
    public final AppUILightTextView tvLens;
    public final AppUILightTextView tvLowLevelAperture;
    public final AppUILightTextView tvEvlaVel;
    public final AppUILightTextView tvPreset;
    /**
     * tvPresetNewTag is the only AppUIMediumTextView here and has no iv, rl or v counterpart. It
     * is still required: if tv_preset_new_tag is absent, bind throws before it reaches tv_tune.
     */
    public final AppUIMediumTextView tvPresetNewTag;
    public final AppUILightTextView tvTune;
    public final AppUILightTextView tvVip;
    /**
     * The point fields are plain View, so bind does not cast them. Any view class in the layout is
     * accepted for these ids, and only absence can make their lookup fail.
     */
    public final View vAperturePoint;
    public final View vBodyPoint;
    public final View vCropPoint;
    public final View vFacePoint;
    public final View vFramePoint;
    public final View vLensPoint;
    public final View vLowLevelAperturePoint;
    public final View vEvlaVelPoint;
    public final View vPresetPoint;
    /**
     * There are ten point views against eleven icon, container and label views. The Vip entry has
     * no point field in this binding, so code that walks the entries by suffix has no vVipPoint to
     * use.
     */
    public final View vTunePoint;

    /**
     * Stores its 45 arguments exactly as given and does no null checks of its own; it relies on
     * bind having already rejected missing views. Many parameters share a type, so swapping two
     * arguments in bind's call would still compile but would bind views to the wrong fields. The
     * argument order must therefore match the constructor's parameter list position by position.
     */
    private PageEditMainBottomMenuBinding(final HorizontalScrollView rootView, final ImageView ivAperture,
            final ImageView ivBody, final ImageView ivCrop, final ImageView ivFace,
            final ImageView ivFrame, final ImageView ivLens, final ImageView ivLowLevelAperture,
            final ImageView ivEvlaVel, final ImageView ivPreset,
            final ImageView ivTune, final ImageView ivVip,
            final RelativeLayout rlAperture, final RelativeLayout rlBody,
            final RelativeLayout rlCrop, final RelativeLayout rlFace,
            final RelativeLayout rlFrame, final RelativeLayout rlLens,
            final RelativeLayout rlLowLevelAperture, final RelativeLayout rlEvlaVel,
            final RelativeLayout rlPreset, final RelativeLayout rlTune,
            final RelativeLayout rlVip, final AppUILightTextView tvAperture,
            final AppUILightTextView tvBody, final AppUILightTextView tvCrop,
            final AppUILightTextView tvFace, final AppUILightTextView tvFrame,
            final AppUILightTextView tvLens, final AppUILightTextView tvLowLevelAperture,
            final AppUILightTextView tvEvlaVel, final AppUILightTextView tvPreset,
            final AppUIMediumTextView tvPresetNewTag,
            final AppUILightTextView tvTune, final AppUILightTextView tvVip,
            final View vAperturePoint, final View vBodyPoint, final View vCropPoint,
            final View vFacePoint, final View vFramePoint, final View vLensPoint,
            final View vLowLevelAperturePoint, final View vEvlaVelPoint,
            final View vPresetPoint, final View vTunePoint) {
        this.rootView = rootView;
        this.ivAperture = ivAperture;
        this.ivBody = ivBody;
        this.ivCrop = ivCrop;
        this.ivFace = ivFace;
        this.ivFrame = ivFrame;
        this.ivLens = ivLens;
        this.ivLowLevelAperture = ivLowLevelAperture;
        this.ivEvlaVel = ivEvlaVel;
        this.ivPreset = ivPreset;
        this.ivTune = ivTune;
        this.ivVip = ivVip;
        this.rlAperture = rlAperture;
        this.rlBody = rlBody;
        this.rlCrop = rlCrop;
        this.rlFace = rlFace;
        this.rlFrame = rlFrame;
        this.rlLens = rlLens;
        this.rlLowLevelAperture = rlLowLevelAperture;
        this.rlEvlaVel = rlEvlaVel;
        this.rlPreset = rlPreset;
        this.rlTune = rlTune;
        this.rlVip = rlVip;
        this.tvAperture = tvAperture;
        this.tvBody = tvBody;
        this.tvCrop = tvCrop;
        this.tvFace = tvFace;
        this.tvFrame = tvFrame;
        this.tvLens = tvLens;
        this.tvLowLevelAperture = tvLowLevelAperture;
        this.tvEvlaVel = tvEvlaVel;
        this.tvPreset = tvPreset;
        this.tvPresetNewTag = tvPresetNewTag;
        this.tvTune = tvTune;
        this.tvVip = tvVip;
        this.vAperturePoint = vAperturePoint;
        this.vBodyPoint = vBodyPoint;
        this.vCropPoint = vCropPoint;
        this.vFacePoint = vFacePoint;
        this.vFramePoint = vFramePoint;
        this.vLensPoint = vLensPoint;
        this.vLowLevelAperturePoint = vLowLevelAperturePoint;
        this.vEvlaVelPoint = vEvlaVelPoint;
        this.vPresetPoint = vPresetPoint;
        this.vTunePoint = vTunePoint;
    }

    /**
     * Looks up the ids in a fixed order: all iv_ ids, then rl_, then tv_, then v_..._point. Each
     * lookup adds one nested if, and the constructor call sits in the innermost branch, which runs
     * only when all 44 lookups are non-null. rootView must itself be a HorizontalScrollView,
     * otherwise the cast at construction throws ClassCastException even when every child is
     * present.
     */
    public static PageEditMainBottomMenuBinding bind(final View rootView) {
        // id starts as the first id to be checked. If ivAperture is missing, no else branch below
        // runs, and the throw at the end still has iv_aperture to report.
        int id = R.id.iv_aperture;
        // The cast is applied before the null test. Casting null is legal in Java, so a missing
        // view reaches the if as null. A view that exists under this id but has a different class
        // throws ClassCastException here, and no NullPointerException is raised for it.
        final ImageView ivAperture = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_aperture);
        if (ivAperture != null) {
            // Each idN local holds the id about to be looked up. When that lookup fails, the else
            // that pairs with its if copies idN into id. The outer variable therefore ends up
            // holding the first id that returned null.
            final int id2 = R.id.iv_body;
            final ImageView ivBody = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_body);
            if (ivBody != null) {
                final int id3 = R.id.iv_crop;
                final ImageView ivCrop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_crop);
                if (ivCrop != null) {
                    final int id4 = R.id.iv_face;
                    final ImageView ivFace = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_face);
                    if (ivFace != null) {
                        final int id5 = R.id.iv_frame;
                        final ImageView ivFrame = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_frame);
                        if (ivFrame != null) {
                            final int id6 = R.id.iv_lens;
                            final ImageView ivLens = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_lens);
                            if (ivLens != null) {
                                final int id7 = R.id.iv_low_level_aperture;
                                final ImageView ivLowLevelAperture = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_low_level_aperture);
                                if (ivLowLevelAperture != null) {
                                    // Example of the failure path: if iv_low_level_bokeh is
                                    // absent, ivEvlaVel is null. Control skips every nested lookup
                                    // and lands in the else that sets id to id8. The exception
                                    // then names iv_low_level_bokeh, even if later views such as
                                    // iv_preset are missing too.
                                    final int id8 = R.id.iv_low_level_bokeh;
                                    final ImageView ivEvlaVel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_low_level_bokeh);
                                    if (ivEvlaVel != null) {
                                        final int id9 = R.id.iv_preset;
                                        final ImageView ivPreset = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_preset);
                                        if (ivPreset != null) {
                                            final int id10 = R.id.iv_tune;
                                            final ImageView ivTune = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_tune);
                                            if (ivTune != null) {
                                                final int id11 = R.id.iv_vip;
                                                final ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip);
                                                if (ivVip != null) {
                                                    // From here the checks move to the rl_ containers. A
                                                    // missing rl_ view is reported only when all eleven
                                                    // iv_ views were found, because lookups stop at the
                                                    // first null. Several absent views therefore surface
                                                    // one at a time, in this order.
                                                    final int id12 = R.id.rl_aperture;
                                                    final RelativeLayout rlAperture = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_aperture);
                                                    if (rlAperture != null) {
                                                        final int id13 = R.id.rl_body;
                                                        final RelativeLayout rlBody = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_body);
                                                        if (rlBody != null) {
                                                            final int id14 = R.id.rl_crop;
                                                            final RelativeLayout rlCrop = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_crop);
                                                            if (rlCrop != null) {
                                                                final int id15 = R.id.rl_face;
                                                                final RelativeLayout rlFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_face);
                                                                if (rlFace != null) {
                                                                    final int id16 = R.id.rl_frame;
                                                                    final RelativeLayout rlFrame = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_frame);
                                                                    if (rlFrame != null) {
                                                                        final int id17 = R.id.rl_lens;
                                                                        final RelativeLayout rlLens = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_lens);
                                                                        if (rlLens != null) {
                                                                            final int id18 = R.id.rl_low_level_aperture;
                                                                            final RelativeLayout rlLowLevelAperture = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_low_level_aperture);
                                                                            if (rlLowLevelAperture != null) {
                                                                                final int id19 = R.id.rl_low_level_bokeh;
                                                                                // rl_low_level_bokeh feeds rlEvlaVel. If it is
                                                                                // missing, id becomes id19 and the message names
                                                                                // rl_low_level_bokeh, not a name built from the
                                                                                // field.
                                                                                final RelativeLayout rlEvlaVel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_low_level_bokeh);
                                                                                if (rlEvlaVel != null) {
                                                                                    final int id20 = R.id.rl_preset;
                                                                                    final RelativeLayout rlPreset = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_preset);
                                                                                    if (rlPreset != null) {
                                                                                        final int id21 = R.id.rl_tune;
                                                                                        final RelativeLayout rlTune = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_tune);
                                                                                        if (rlTune != null) {
                                                                                            final int id22 = R.id.rl_vip;
                                                                                            final RelativeLayout rlVip = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_vip);
                                                                                            if (rlVip != null) {
                                                                                                // The tv_ labels come after all rl_ containers. From
                                                                                                // this point on, a failure means all 11 icons and
                                                                                                // all 11 containers were already found.
                                                                                                final int id23 = R.id.tv_aperture;
                                                                                                final AppUILightTextView tvAperture = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_aperture);
                                                                                                if (tvAperture != null) {
                                                                                                    final int id24 = R.id.tv_body;
                                                                                                    final AppUILightTextView tvBody = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_body);
                                                                                                    if (tvBody != null) {
                                                                                                        final int id25 = R.id.tv_crop;
                                                                                                        final AppUILightTextView tvCrop = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_crop);
                                                                                                        if (tvCrop != null) {
                                                                                                            final int id26 = R.id.tv_face;
                                                                                                            final AppUILightTextView tvFace = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_face);
                                                                                                            if (tvFace != null) {
                                                                                                                final int id27 = R.id.tv_frame;
                                                                                                                final AppUILightTextView tvFrame = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_frame);
                                                                                                                if (tvFrame != null) {
                                                                                                                    final int id28 = R.id.tv_lens;
                                                                                                                    final AppUILightTextView tvLens = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_lens);
                                                                                                                    if (tvLens != null) {
                                                                                                                        final int id29 = R.id.tv_low_level_aperture;
                                                                                                                        final AppUILightTextView tvLowLevelAperture = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_low_level_aperture);
                                                                                                                        if (tvLowLevelAperture != null) {
                                                                                                                            final int id30 = R.id.tv_low_level_bokeh;
                                                                                                                            final AppUILightTextView tvEvlaVel = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_low_level_bokeh);
                                                                                                                            if (tvEvlaVel != null) {
                                                                                                                                final int id31 = R.id.tv_preset;
                                                                                                                                final AppUILightTextView tvPreset = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_preset);
                                                                                                                                if (tvPreset != null) {
                                                                                                                                    final int id32 = R.id.tv_preset_new_tag;
                                                                                                                                    // This is the one lookup cast to
                                                                                                                                    // AppUIMediumTextView. If the layout declares a
                                                                                                                                    // light text view here, bind fails with
                                                                                                                                    // ClassCastException on this line instead of the
                                                                                                                                    // NullPointerException used for absent views.
                                                                                                                                    final AppUIMediumTextView tvPresetNewTag = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tv_preset_new_tag);
                                                                                                                                    if (tvPresetNewTag != null) {
                                                                                                                                        final int id33 = R.id.tv_tune;
                                                                                                                                        final AppUILightTextView tvTune = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_tune);
                                                                                                                                        if (tvTune != null) {
                                                                                                                                            final int id34 = R.id.tv_vip;
                                                                                                                                            final AppUILightTextView tvVip = (AppUILightTextView) ViewBindings.findChildViewById(rootView, R.id.tv_vip);
                                                                                                                                            if (tvVip != null) {
                                                                                                                                                // The v_..._point lookups return plain View with no
                                                                                                                                                // cast. From here, a ClassCastException can no
                                                                                                                                                // longer come from a child, only from the root cast
                                                                                                                                                // in the constructor call.
                                                                                                                                                final int id35 = R.id.v_aperture_point;
                                                                                                                                                final View vAperturePoint = ViewBindings.findChildViewById(rootView, R.id.v_aperture_point);
                                                                                                                                                if (vAperturePoint != null) {
                                                                                                                                                    final int id36 = R.id.v_body_point;
                                                                                                                                                    final View vBodyPoint = ViewBindings.findChildViewById(rootView, R.id.v_body_point);
                                                                                                                                                    if (vBodyPoint != null) {
                                                                                                                                                        final int id37 = R.id.v_crop_point;
                                                                                                                                                        final View vCropPoint = ViewBindings.findChildViewById(rootView, R.id.v_crop_point);
                                                                                                                                                        if (vCropPoint != null) {
                                                                                                                                                            final int id38 = R.id.v_face_point;
                                                                                                                                                            final View vFacePoint = ViewBindings.findChildViewById(rootView, R.id.v_face_point);
                                                                                                                                                            if (vFacePoint != null) {
                                                                                                                                                                final int id39 = R.id.v_frame_point;
                                                                                                                                                                final View vFramePoint = ViewBindings.findChildViewById(rootView, R.id.v_frame_point);
                                                                                                                                                                if (vFramePoint != null) {
                                                                                                                                                                    final int id40 = R.id.v_lens_point;
                                                                                                                                                                    final View vLensPoint = ViewBindings.findChildViewById(rootView, R.id.v_lens_point);
                                                                                                                                                                    if (vLensPoint != null) {
                                                                                                                                                                        final int id41 = R.id.v_low_level_aperture_point;
                                                                                                                                                                        final View vLowLevelAperturePoint = ViewBindings.findChildViewById(rootView, R.id.v_low_level_aperture_point);
                                                                                                                                                                        if (vLowLevelAperturePoint != null) {
                                                                                                                                                                            final int id42 = R.id.v_low_level_bokeh_point;
                                                                                                                                                                            final View vEvlaVelPoint = ViewBindings.findChildViewById(rootView, R.id.v_low_level_bokeh_point);
                                                                                                                                                                            if (vEvlaVelPoint != null) {
                                                                                                                                                                                final int id43 = R.id.v_preset_point;
                                                                                                                                                                                final View vPresetPoint = ViewBindings.findChildViewById(rootView, R.id.v_preset_point);
                                                                                                                                                                                if (vPresetPoint != null) {
                                                                                                                                                                                    final int id44 = R.id.v_tune_point;
                                                                                                                                                                                    // This is the last of the 44 lookups. Only when
                                                                                                                                                                                    // vTunePoint is also non-null does control reach the
                                                                                                                                                                                    // return.
                                                                                                                                                                                    final View vTunePoint = ViewBindings.findChildViewById(rootView, R.id.v_tune_point);
                                                                                                                                                                                    if (vTunePoint != null) {
                                                                                                                                                                                        // rootView is cast here, after every child has been
                                                                                                                                                                                        // found. A root that is not a HorizontalScrollView
                                                                                                                                                                                        // is therefore discovered only after the whole walk,
                                                                                                                                                                                        // as a ClassCastException. The arguments follow the
                                                                                                                                                                                        // constructor's parameter order exactly.
                                                                                                                                                                                        return new PageEditMainBottomMenuBinding((HorizontalScrollView) rootView, ivAperture, ivBody, ivCrop, ivFace, ivFrame, ivLens, ivLowLevelAperture, ivEvlaVel, ivPreset, ivTune, ivVip, rlAperture, rlBody, rlCrop, rlFace, rlFrame, rlLens, rlLowLevelAperture, rlEvlaVel, rlPreset, rlTune, rlVip, tvAperture, tvBody, tvCrop, tvFace, tvFrame, tvLens, tvLowLevelAperture, tvEvlaVel, tvPreset, tvPresetNewTag, tvTune, tvVip, vAperturePoint, vBodyPoint, vCropPoint, vFacePoint, vFramePoint, vLensPoint, vLowLevelAperturePoint, vEvlaVelPoint, vPresetPoint, vTunePoint);
                                                                                                                                                                                    }
                                                                                                                                                                                    // Reached only when vTunePoint is null, since the
                                                                                                                                                                                    // non-null case returned above. That leaves id44,
                                                                                                                                                                                    // which is v_tune_point, as the id to report.
                                                                                                                                                                                    id = id44;
                                                                                                                                                                                } else {
                                                                                                                                                                                    // Each of these else branches belongs to one level
                                                                                                                                                                                    // of the nesting and sets id from that level's
                                                                                                                                                                                    // local. Reaching this one means v_preset_point was
                                                                                                                                                                                    // missing and none of the lookups after it ran.
                                                                                                                                                                                    id = id43;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                id = id42;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            id = id41;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        id = id40;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    id = id39;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                id = id38;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            id = id37;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        id = id36;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    id = id35;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = id34;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = id33;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        // tv_preset_new_tag missing ends here. The message
                                                                                                                                        // names that id and not tv_preset, which was found
                                                                                                                                        // one level up.
                                                                                                                                        id = id32;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    id = id31;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                id = id30;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = id29;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = id28;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = id27;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = id26;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = id25;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = id24;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = id23;
                                                                                                }
                                                                                            } else {
                                                                                                // rl_vip missing ends here. All iv_ ids and the
                                                                                                // other ten rl_ ids were found before this point.
                                                                                                id = id22;
                                                                                            }
                                                                                        } else {
                                                                                            id = id21;
                                                                                        }
                                                                                    } else {
                                                                                        id = id20;
                                                                                    }
                                                                                } else {
                                                                                    id = id19;
                                                                                }
                                                                            } else {
                                                                                id = id18;
                                                                            }
                                                                        } else {
                                                                            id = id17;
                                                                        }
                                                                    } else {
                                                                        id = id16;
                                                                    }
                                                                } else {
                                                                    id = id15;
                                                                }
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
                                                    // iv_vip missing ends here. No rl_, tv_ or point
                                                    // lookup has run yet.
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
                // The outermost else covers ivBody missing while ivAperture was found. The message
                // becomes "Missing required view with ID: " followed by the full name from
                // getResourceName, which has the form package:id/iv_body.
                id = id2;
            }
        }
        // Reached on every failure path and never after a successful return.
        // Resources.getResourceName turns the numeric id into its package:type/entry name, so the
        // message reads as a layout id instead of a number. The error type is
        // NullPointerException, so a caller must catch that type to handle a layout that lacks one
        // of the required ids.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and no attachment. The root gets no layout params derived from a
     * parent, so the caller must add getRoot() to a container itself.
     */
    public static PageEditMainBottomMenuBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When b is true the new root is added to viewGroup, so viewGroup must be non-null in that
     * case because addView is called on it. When b is false, viewGroup may be null and only
     * affects layout params.
     */
    public static PageEditMainBottomMenuBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is always false here. LayoutInflater then uses viewGroup only to build the
        // root's layout params from its layout_ attributes and returns the inflated root itself.
        // With true it would return the parent, and bind would try to cast that parent to
        // HorizontalScrollView.
        final View inflate = layoutInflater.inflate(R.layout.page_edit_main_bottom_menu, viewGroup, false);
        // The attach happens before bind. If bind then throws, the inflated view has already been
        // added to viewGroup.
        if (b) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root, not the parent. The binding's root is therefore always
        // this layout's HorizontalScrollView.
        return bind(inflate);
    }

    /**
     * Narrows ViewBinding's View return type to HorizontalScrollView. Callers can use scroll
     * methods on the result without a cast.
     */
    @Override
    public HorizontalScrollView getRoot() {
        return this.rootView;
    }
}
