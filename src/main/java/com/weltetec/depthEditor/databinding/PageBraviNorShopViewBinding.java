/*
 * Binds the views of the page_camera_preset_shop_view layout to typed, non-null fields. inflate
 * inflates that layout and passes its root to bind. bind looks up each required child id in order
 * and casts it, then either builds the binding through the private constructor or throws with the
 * name of the first absent id. getRoot returns the RelativeLayout root that is held alongside the
 * child fields.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * All fields are final and set once from bind, so a binding stays tied to the tree it was built
 * from.
 */
public final class PageBraviNorShopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clEnjoyAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopTitle;

  @NonNull
  public final LinearLayout llResourceSwitch;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as ImageView, and bind casts to ImageView, so the layout element with id tv_discount
   * must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvDiscount;

  @NonNull
  public final AppUIRegularTextView tvResourceAll;

  @NonNull
  public final AppUIRegularTextView tvResourcePro;

  @NonNull
  public final AppUIMediumTextView tvVipText;

  /**
   * Both underline fields are plain View, so bind stores them without a cast and any view type in
   * the layout is accepted.
   */
  @NonNull
  public final View vAllUnderline;

  @NonNull
  public final View vProUnderline;

  /**
   * Private so that instances come only from bind; the same-typed parameters are positional, so
   * the call in bind must keep this order or fields will point at the wrong views.
   */
  private PageBraviNorShopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEnjoyAll, @NonNull ImageView ivBack, @NonNull ImageView ivTopTitle,
      @NonNull LinearLayout llResourceSwitch, @NonNull LinearLayout llUnlock,
      @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rv, @NonNull ImageView tvDiscount,
      @NonNull AppUIRegularTextView tvResourceAll, @NonNull AppUIRegularTextView tvResourcePro,
      @NonNull AppUIMediumTextView tvVipText, @NonNull View vAllUnderline,
      @NonNull View vProUnderline) {
    this.rootView = rootView;
    this.clEnjoyAll = clEnjoyAll;
    this.ivBack = ivBack;
    this.ivTopTitle = ivTopTitle;
    this.llResourceSwitch = llResourceSwitch;
    this.llUnlock = llUnlock;
    this.rlTopBar = rlTopBar;
    this.rv = rv;
    this.tvDiscount = tvDiscount;
    this.tvResourceAll = tvResourceAll;
    this.tvResourcePro = tvResourcePro;
    this.tvVipText = tvVipText;
    this.vAllUnderline = vAllUnderline;
    this.vProUnderline = vProUnderline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams until the caller adds it
   * somewhere.
   */
  @NonNull
  public static PageBraviNorShopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBraviNorShopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind needs; when
    // parent is given, it still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.page_camera_preset_shop_view, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBraviNorShopViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only a run in which all lookups succeed reaches the return inside this block; any null
    // breaks out to the throw below.
    missingId: {
      id = R.id.cl_enjoy_all;
      ConstraintLayout clEnjoyAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEnjoyAll == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView ivTopTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopTitle == null) {
        break missingId;
      }

      id = R.id.ll_resource_switch;
      LinearLayout llResourceSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResourceSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unlock;
      LinearLayout llUnlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUnlock == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      ImageView tvDiscount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_resource_all;
      AppUIRegularTextView tvResourceAll = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourceAll == null) {
        break missingId;
      }

      id = R.id.tv_resource_pro;
      AppUIRegularTextView tvResourcePro = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResourcePro == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      AppUIMediumTextView tvVipText = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.v_all_underline;
      // No cast here, since the result is kept as a View; this lookup can fail only when the id is
      // absent, never because of the view's type.
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all child lookups have succeeded.
      return new PageBraviNorShopViewBinding((RelativeLayout) rootView, clEnjoyAll, ivBack,
          ivTopTitle, llResourceSwitch, llUnlock, rlTopBar, rv, tvDiscount, tvResourceAll,
          tvResourcePro, tvVipText, vAllUnderline, vProUnderline);
    }
    // id still holds the lookup that returned null; for example, if v_pro_underline were the first
    // absent view, the message would end with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
