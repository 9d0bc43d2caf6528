/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout. The
 * layout has twenty-eight required children: nine image views, two LinearLayouts, nine
 * RelativeLayouts and eight AppUILightTextView text views. Both inflate overloads inflate the
 * layout resource and pass its root to bind. bind looks up each child by ID and calls the private
 * constructor only when every lookup succeeds. The references are final and never change after
 * construction, and callers reach the root through getRoot.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilaren.aecommon.text.AppUILightTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so code that accepts any binding can get this layout's root through
 * getRoot without knowing the concrete class.
 */
public final class PageCameraOverlayFeatureSaveSettingViewBinding implements ViewBinding {

    /**
     * Like every public field here, this is final, is set once by the constructor and is never
     * null, because bind throws rather than build a binding with a missing view.
     */
    @NonNull
    public final ImageView ivAppSelectedPhoto;

    @NonNull
    public final ImageView ivAppSelectedVideo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBothSelectedPhoto;

    @NonNull
    public final ImageView ivBothSelectedVideo;

    @NonNull
    public final ImageView ivBothVip;

    @NonNull
    public final ImageView ivCameraRollSelectedPhoto;

    @NonNull
    public final ImageView ivCameraRollSelectedVideo;

    @NonNull
    public final ImageView ivCameraRollVip;

    /**
     * Declared as LinearLayout, so the view under this ID in the layout must be a LinearLayout or
     * a subclass, or bind's cast throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llContainerPhoto;

    @NonNull
    public final LinearLayout llContainerVideo;

    /**
     * Declared as RelativeLayout, like the other rl fields and both vGroup fields, so every one of
     * them must be a RelativeLayout or a subclass in the layout.
     */
    @NonNull
    public final RelativeLayout rlBothPhoto;

    @NonNull
    public final RelativeLayout rlBothVideo;

    @NonNull
    public final RelativeLayout rlInAppPhoto;

    @NonNull
    public final RelativeLayout rlInAppVideo;

    @NonNull
    public final RelativeLayout rlInCameraRollPhoto;

    @NonNull
    public final RelativeLayout rlInCameraRollVideo;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * The root that bind received, which is not looked up by any ID; it is kept private and
     * exposed only through getRoot, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as AppUILightTextView rather than a framework TextView, so bind's cast fails with
     * ClassCastException if the layout uses a plain TextView under this ID.
     */
    @NonNull
    public final AppUILightTextView tvBothPhoto;

    @NonNull
    public final AppUILightTextView tvBothVideo;

    @NonNull
    public final AppUILightTextView tvInAppPhoto;

    @NonNull
    public final AppUILightTextView tvInAppVideo;

    @NonNull
    public final AppUILightTextView tvInCameraRollPhoto;

    @NonNull
    public final AppUILightTextView tvInCameraRollVideo;

    @NonNull
    public final AppUILightTextView tvPhoto;

    @NonNull
    public final AppUILightTextView tvVideo;

    @NonNull
    public final RelativeLayout vGroupPhoto;

    @NonNull
    public final RelativeLayout vGroupVideo;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after all
     * twenty-eight lookups returned non-null. Many parameters share a type, so the call in bind
     * must pass them in exactly this order; a swap would still compile but would bind the wrong
     * view.
     */
    private PageCameraOverlayFeatureSaveSettingViewBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView ivAppSelectedPhoto,
        @NonNull ImageView ivAppSelectedVideo,
        @NonNull ImageView ivBack,
        @NonNull ImageView ivBothSelectedPhoto,
        @NonNull ImageView ivBothSelectedVideo,
        @NonNull ImageView ivBothVip,
        @NonNull ImageView ivCameraRollSelectedPhoto,
        @NonNull ImageView ivCameraRollSelectedVideo,
        @NonNull ImageView ivCameraRollVip,
        @NonNull LinearLayout llContainerPhoto,
        @NonNull LinearLayout llContainerVideo,
        @NonNull RelativeLayout rlBothPhoto,
        @NonNull RelativeLayout rlBothVideo,
        @NonNull RelativeLayout rlInAppPhoto,
        @NonNull RelativeLayout rlInAppVideo,
        @NonNull RelativeLayout rlInCameraRollPhoto,
        @NonNull RelativeLayout rlInCameraRollVideo,
        @NonNull RelativeLayout rlTopBar,
        @NonNull AppUILightTextView tvBothPhoto,
        @NonNull AppUILightTextView tvBothVideo,
        @NonNull AppUILightTextView tvInAppPhoto,
        @NonNull AppUILightTextView tvInAppVideo,
        @NonNull AppUILightTextView tvInCameraRollPhoto,
        @NonNull AppUILightTextView tvInCameraRollVideo,
        @NonNull AppUILightTextView tvPhoto,
        @NonNull AppUILightTextView tvVideo,
        @NonNull RelativeLayout vGroupPhoto,
        @NonNull RelativeLayout vGroupVideo
    ) {
        // Plain assignments with no checks of their own; the non-null guarantee comes entirely
        // from bind.
        this.rootView = rootView;
        this.ivAppSelectedPhoto = ivAppSelectedPhoto;
        this.ivAppSelectedVideo = ivAppSelectedVideo;
        this.ivBack = ivBack;
        this.ivBothSelectedPhoto = ivBothSelectedPhoto;
        this.ivBothSelectedVideo = ivBothSelectedVideo;
        this.ivBothVip = ivBothVip;
        this.ivCameraRollSelectedPhoto = ivCameraRollSelectedPhoto;
        this.ivCameraRollSelectedVideo = ivCameraRollSelectedVideo;
        this.ivCameraRollVip = ivCameraRollVip;
        this.llContainerPhoto = llContainerPhoto;
        this.llContainerVideo = llContainerVideo;
        this.rlBothPhoto = rlBothPhoto;
        this.rlBothVideo = rlBothVideo;
        this.rlInAppPhoto = rlInAppPhoto;
        this.rlInAppVideo = rlInAppVideo;
        this.rlInCameraRollPhoto = rlInCameraRollPhoto;
        this.rlInCameraRollVideo = rlInCameraRollVideo;
        this.rlTopBar = rlTopBar;
        this.tvBothPhoto = tvBothPhoto;
        this.tvBothVideo = tvBothVideo;
        this.tvInAppPhoto = tvInAppPhoto;
        this.tvInAppVideo = tvInAppVideo;
        this.tvInCameraRollPhoto = tvInCameraRollPhoto;
        this.tvInCameraRollVideo = tvInCameraRollVideo;
        this.tvPhoto = tvPhoto;
        this.tvVideo = tvVideo;
        this.vGroupPhoto = vGroupPhoto;
        this.vGroupVideo = vGroupVideo;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same object bind received, never a new view; after inflate this is the
        // freshly inflated layout root.
        return rootView;
    }

    /**
     * Finds each required child under rootView in a fixed order and returns a binding only if all
     * are present; otherwise it throws NullPointerException naming the first missing view.
     * rootView must itself be a RelativeLayout, because it is cast to one when the binding is
     * built. Each found view must match its field's type, or its cast throws ClassCastException.
     */
    @NonNull
    public static PageCameraOverlayFeatureSaveSettingViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after an early exit from the block it still
        // names the view that was not found.
        int id;
        // A labeled block used as a single exit point. A null result at any depth skips the
        // remaining lookups and falls through to the error code after the block, while full
        // success returns from inside it.
        missingId: {
            // id is set before each lookup rather than after it, so it already holds the right
            // value when the null check fails. Lookups run in ascending ID order. For example, if
            // both ivBack and rlTopBar are absent, ivBack has the smaller ID and is checked first,
            // so the exception names ivBack.
            id = 2131362916;
            // ViewBindings.findChildViewById returns null when nothing under rootView has this ID,
            // and that null is what ends the chain.
            ImageView ivAppSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, 2131362916);
            if (ivAppSelectedPhoto != null) {
                id = 2131362917;
                ImageView ivAppSelectedVideo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362917);
                if (ivAppSelectedVideo != null) {
                    // The sound-effect settings binding looks up ivBack with the same ID literal,
                    // so both layouts give that view the same ID resource.
                    id = 2131362936;
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, 2131362936);
                    if (ivBack != null) {
                        id = 2131362953;
                        ImageView ivBothSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, 2131362953);
                        if (ivBothSelectedPhoto != null) {
                            id = 2131362954;
                            ImageView ivBothSelectedVideo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362954);
                            if (ivBothSelectedVideo != null) {
                                id = 2131362955;
                                ImageView ivBothVip = (ImageView) ViewBindings.findChildViewById(rootView, 2131362955);
                                if (ivBothVip != null) {
                                    // The nine image view lookups come first because their IDs are
                                    // the lowest. A layout missing only a text view is therefore
                                    // reported only after every image view has been found.
                                    id = 2131362972;
                                    ImageView ivCameraRollSelectedPhoto = (ImageView) ViewBindings.findChildViewById(rootView, 2131362972);
                                    if (ivCameraRollSelectedPhoto != null) {
                                        id = 2131362973;
                                        ImageView ivCameraRollSelectedVideo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362973);
                                        if (ivCameraRollSelectedVideo != null) {
                                            id = 2131362974;
                                            ImageView ivCameraRollVip = (ImageView) ViewBindings.findChildViewById(rootView, 2131362974);
                                            if (ivCameraRollVip != null) {
                                                // If the view found here is not a LinearLayout, the
                                                // cast throws ClassCastException before the null
                                                // check runs, so the missing-view message is never
                                                // produced for a wrong type.
                                                id = 2131363566;
                                                LinearLayout llContainerPhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363566);
                                                if (llContainerPhoto != null) {
                                                    id = 2131363567;
                                                    LinearLayout llContainerVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363567);
                                                    if (llContainerVideo != null) {
                                                        // The seven rl lookups follow, rlTopBar last among
                                                        // them, because their IDs sit between the
                                                        // LinearLayouts and the text views.
                                                        id = 2131363986;
                                                        RelativeLayout rlBothPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363986);
                                                        if (rlBothPhoto != null) {
                                                            id = 2131363987;
                                                            RelativeLayout rlBothVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363987);
                                                            if (rlBothVideo != null) {
                                                                id = 2131364076;
                                                                RelativeLayout rlInAppPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364076);
                                                                if (rlInAppPhoto != null) {
                                                                    id = 2131364077;
                                                                    RelativeLayout rlInAppVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364077);
                                                                    if (rlInAppVideo != null) {
                                                                        id = 2131364078;
                                                                        RelativeLayout rlInCameraRollPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364078);
                                                                        if (rlInCameraRollPhoto != null) {
                                                                            id = 2131364079;
                                                                            RelativeLayout rlInCameraRollVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364079);
                                                                            if (rlInCameraRollVideo != null) {
                                                                                id = 2131364223;
                                                                                RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364223);
                                                                                if (rlTopBar != null) {
                                                                                    // The eight text view lookups cast to
                                                                                    // AppUILightTextView; each must be that class or a
                                                                                    // subclass in the layout.
                                                                                    id = 2131364845;
                                                                                    AppUILightTextView tvBothPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131364845);
                                                                                    if (tvBothPhoto != null) {
                                                                                        id = 2131364846;
                                                                                        AppUILightTextView tvBothVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131364846);
                                                                                        if (tvBothVideo != null) {
                                                                                            id = 2131365101;
                                                                                            AppUILightTextView tvInAppPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365101);
                                                                                            if (tvInAppPhoto != null) {
                                                                                                id = 2131365102;
                                                                                                AppUILightTextView tvInAppVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365102);
                                                                                                if (tvInAppVideo != null) {
                                                                                                    id = 2131365103;
                                                                                                    AppUILightTextView tvInCameraRollPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365103);
                                                                                                    if (tvInCameraRollPhoto != null) {
                                                                                                        id = 2131365104;
                                                                                                        AppUILightTextView tvInCameraRollVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365104);
                                                                                                        if (tvInCameraRollVideo != null) {
                                                                                                            id = 2131365256;
                                                                                                            AppUILightTextView tvPhoto = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365256);
                                                                                                            if (tvPhoto != null) {
                                                                                                                id = 2131365578;
                                                                                                                AppUILightTextView tvVideo = (AppUILightTextView) ViewBindings.findChildViewById(rootView, 2131365578);
                                                                                                                if (tvVideo != null) {
                                                                                                                    // vGroupPhoto and vGroupVideo are checked last
                                                                                                                    // because their IDs are the highest. A failure here
                                                                                                                    // is reported only after all twenty-six earlier
                                                                                                                    // views were found.
                                                                                                                    id = 2131365709;
                                                                                                                    RelativeLayout vGroupPhoto = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131365709);
                                                                                                                    if (vGroupPhoto != null) {
                                                                                                                        id = 2131365715;
                                                                                                                        RelativeLayout vGroupVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131365715);
                                                                                                                        if (vGroupVideo != null) {
                                                                                                                            // Reached only when every lookup succeeded. The cast
                                                                                                                            // of rootView to RelativeLayout happens only here,
                                                                                                                            // so a root of another type fails after all children
                                                                                                                            // were found, with ClassCastException rather than
                                                                                                                            // the missing-view error.
                                                                                                                            return new PageCameraOverlayFeatureSaveSettingViewBinding((RelativeLayout) rootView, ivAppSelectedPhoto, ivAppSelectedVideo, ivBack, ivBothSelectedPhoto, ivBothSelectedVideo, ivBothVip, ivCameraRollSelectedPhoto, ivCameraRollSelectedVideo, ivCameraRollVip, llContainerPhoto, llContainerVideo, rlBothPhoto, rlBothVideo, rlInAppPhoto, rlInAppVideo, rlInCameraRollPhoto, rlInCameraRollVideo, rlTopBar, tvBothPhoto, tvBothVideo, tvInAppPhoto, tvInAppVideo, tvInCameraRollPhoto, tvInCameraRollVideo, tvPhoto, tvVideo, vGroupPhoto, vGroupVideo);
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
                    }
                }
            }
        }
        // Converts the stored numeric ID into its resource name in package:type/entry form, so the
        // message points to the view's ID in the layout rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no try block, and a layout missing
        // any required view fails as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PageCameraOverlayFeatureSaveSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root therefore gets no layout params
        // from a parent, and the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static PageCameraOverlayFeatureSaveSettingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can create layout params that match the parent's type. It
        // always passes false for attaching, so attaching happens in the next step through addView
        // instead.
        View root = inflater.inflate(2131558834, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so it is already in the parent if bind then
            // throws.
            parent.addView(root);
        }
        // Both overloads end here, so every binding goes through the same missing-view checks.
        return bind(root);
    }
}
