/*
 * Turns the layout page_edit_purchase_shop_view into one object with a typed field for each of its
 * thirteen required child views. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id, casts it, and hands all of them to the private constructor. If any child
 * is absent, bind throws before an instance exists, so code holding a binding can use every field
 * without null checks. Code that already has an inflated tree can call bind directly.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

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

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditDrabeRoViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts it to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view is set once by the constructor, and bind calls the constructor only after
   * finding all of them, which is what makes the NonNull annotations hold.
   */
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

  @NonNull
  public final ImageView tvDiscount;

  @NonNull
  public final AppUIRegularTextView tvResourceAll;

  @NonNull
  public final AppUIRegularTextView tvResourcePro;

  @NonNull
  public final AppUIMediumTextView tvVipText;

  @NonNull
  public final View vAllUnderline;

  @NonNull
  public final View vProUnderline;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, after every
   * lookup has succeeded.
   */
  private PageEditDrabeRoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clEnjoyAll, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopTitle, @NonNull LinearLayout llResourceSwitch,
      @NonNull LinearLayout llUnlock, @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rv,
      @NonNull ImageView tvDiscount, @NonNull AppUIRegularTextView tvResourceAll,
      @NonNull AppUIRegularTextView tvResourcePro, @NonNull AppUIMediumTextView tvVipText,
      @NonNull View vAllUnderline, @NonNull View vProUnderline) {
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

  /**
   * Returns the same view passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the XML are not resolved against any container.
   */
  @NonNull
  public static PageEditDrabeRoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditDrabeRoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while still
    // returning the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.page_edit_purchase_shop_view, parent, false);
    // Attaching by hand keeps root as the return value; attachToParent true with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditDrabeRoViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The lookup order matters only for the error: if cl_enjoy_all and iv_back exist but
    // iv_top_title does not, id holds R.id.iv_top_title at the break, and that is the id reported.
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
      // No cast here, so any View subclass with this id satisfies the lookup; the typed lookups
      // above throw ClassCastException on a mismatched class instead.
      View vAllUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vAllUnderline == null) {
        break missingId;
      }

      id = R.id.v_pro_underline;
      View vProUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vProUnderline == null) {
        break missingId;
      }

      return new PageEditDrabeRoViewBinding((RelativeLayout) rootView, clEnjoyAll, ivBack,
          ivTopTitle, llResourceSwitch, llUnlock, rlTopBar, rv, tvDiscount, tvResourceAll,
          tvResourcePro, tvVipText, vAllUnderline, vProUnderline);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
