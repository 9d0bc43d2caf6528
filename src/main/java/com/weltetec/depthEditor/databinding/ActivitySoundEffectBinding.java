/*
 * Wraps the activity_sound_effect layout, whose root is a ConstraintLayout, in an object holding a
 * typed, final reference to each of its nine required child views. inflate builds the view tree
 * and passes it to bind, which looks up the nine IDs in order and either returns a fully populated
 * binding or throws on the first ID it cannot find.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;

/**
 * Only bind creates instances, through the private constructor, and all fields are final, so each
 * reference stays the same for as long as the object exists.
 */
public final class ActivitySoundEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBannerIcon;

  @NonNull
  public final RelativeLayout rlAdBanner;

  /**
   * Bound as a RecyclerView, so the layout's view with this ID must be one or a subclass.
   */
  @NonNull
  public final RecyclerView rvShutterSound;

  @NonNull
  public final AppUIMediumTextView tvGetPro;

  @NonNull
  public final AppUILightTextView tvShutterSound;

  @NonNull
  public final AppUILightTextView tvTitle;

  private ActivitySoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVipBanner, @NonNull ImageView ivBack, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipBannerIcon, @NonNull RelativeLayout rlAdBanner,
      @NonNull RecyclerView rvShutterSound, @NonNull AppUIMediumTextView tvGetPro,
      @NonNull AppUILightTextView tvShutterSound, @NonNull AppUILightTextView tvTitle) {
    this.rootView = rootView;
    this.clVipBanner = clVipBanner;
    this.ivBack = ivBack;
    this.ivVip = ivVip;
    this.ivVipBannerIcon = ivVipBannerIcon;
    this.rlAdBanner = rlAdBanner;
    this.rvShutterSound = rvShutterSound;
    this.tvGetPro = tvGetPro;
    this.tvShutterSound = tvShutterSound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards, so the returned View is always
    // the layout root, never the parent; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundEffectBinding bind(@NonNull View rootView) {
    // Holds the ID of the step in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups go in this order; for example, if tv_get_pro were absent, the six lookups before
      // it would succeed and the break at its step would leave id equal to R.id.tv_get_pro.
      id = R.id.cl_vip_banner;
      ConstraintLayout clVipBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipBanner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_banner_icon;
      ImageView ivVipBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipBannerIcon == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rv_shutter_sound;
      RecyclerView rvShutterSound = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShutterSound == null) {
        break missingId;
      }

      id = R.id.tv_get_pro;
      AppUIMediumTextView tvGetPro = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPro == null) {
        break missingId;
      }

      id = R.id.tv_shutter_sound;
      AppUILightTextView tvShutterSound = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutterSound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUILightTextView tvTitle = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all nine views were found; casting rootView to ConstraintLayout throws
      // ClassCastException if the layout root is of another class.
      return new ActivitySoundEffectBinding((ConstraintLayout) rootView, clVipBanner, ivBack, ivVip,
          ivVipBannerIcon, rlAdBanner, rvShutterSound, tvGetPro, tvShutterSound, tvTitle);
    }
    // Looks up the full resource name of the failed ID, such as one ending in id/tv_get_pro, and
    // throws it as a NullPointerException message instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
