/*
 * Gives typed access to the views of layout page_edit_second_level_menu_tune_mask_choose. inflate
 * loads it and bind resolves twelve required children under a ConstraintLayout root. Nine of those
 * children are LinearLayout items, alongside an ImageView, a title text view and a plain View.
 * bind checks them in field order and throws on the first one missing. The instance only stores
 * the found views for callers to attach listeners and state to.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Each field is final and non-null, set once from views bind has already verified.
 */
public final class PageEditSecondLevelMenuValvoVelChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIntroduce;

  /**
   * The nine ll…Item fields are all plain LinearLayout references. Callers must tell them apart by
   * field, since the type gives no distinction.
   */
  @NonNull
  public final LinearLayout llBackItem;

  @NonNull
  public final LinearLayout llBrushItem;

  @NonNull
  public final LinearLayout llColorItem;

  @NonNull
  public final LinearLayout llLinearItem;

  @NonNull
  public final LinearLayout llLuminanceItem;

  @NonNull
  public final LinearLayout llRadialItem;

  @NonNull
  public final LinearLayout llRectangleItem;

  @NonNull
  public final LinearLayout llSkyItem;

  @NonNull
  public final LinearLayout llSubjectItem;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Held as a plain View, so the layout may use any view class for this ID without breaking bind.
   */
  @NonNull
  public final View vGestureMask;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private PageEditSecondLevelMenuValvoVelChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIntroduce, @NonNull LinearLayout llBackItem,
      @NonNull LinearLayout llBrushItem, @NonNull LinearLayout llColorItem,
      @NonNull LinearLayout llLinearItem, @NonNull LinearLayout llLuminanceItem,
      @NonNull LinearLayout llRadialItem, @NonNull LinearLayout llRectangleItem,
      @NonNull LinearLayout llSkyItem, @NonNull LinearLayout llSubjectItem,
      @NonNull AppUIRegularTextView tvTitle, @NonNull View vGestureMask) {
    this.rootView = rootView;
    this.ivIntroduce = ivIntroduce;
    this.llBackItem = llBackItem;
    this.llBrushItem = llBrushItem;
    this.llColorItem = llColorItem;
    this.llLinearItem = llLinearItem;
    this.llLuminanceItem = llLuminanceItem;
    this.llRadialItem = llRadialItem;
    this.llRectangleItem = llRectangleItem;
    this.llSkyItem = llSkyItem;
    this.llSubjectItem = llSubjectItem;
    this.tvTitle = tvTitle;
    this.vGestureMask = vGestureMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static PageEditSecondLevelMenuValvoVelChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditSecondLevelMenuValvoVelChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent.
    // Attaching happens in the addView step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_edit_second_level_menu_tune_mask_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditSecondLevelMenuValvoVelChooseBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it identifies exactly which view was
    // not found.
    int id;
    // A labeled block: each null result breaks out to the exception, while reaching the return
    // means all twelve lookups succeeded. Because the order is fixed, ivIntroduce is checked first
    // and vGestureMask last.
    missingId: {
      id = R.id.ivIntroduce;
      ImageView ivIntroduce = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.llBackItem;
      // A view with this ID that is not a LinearLayout fails the cast with ClassCastException
      // before the null check runs.
      LinearLayout llBackItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBackItem == null) {
        break missingId;
      }

      id = R.id.llBrushItem;
      LinearLayout llBrushItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBrushItem == null) {
        break missingId;
      }

      id = R.id.llColorItem;
      LinearLayout llColorItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llColorItem == null) {
        break missingId;
      }

      id = R.id.llLinearItem;
      LinearLayout llLinearItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLinearItem == null) {
        break missingId;
      }

      id = R.id.llLuminanceItem;
      LinearLayout llLuminanceItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLuminanceItem == null) {
        break missingId;
      }

      id = R.id.llRadialItem;
      LinearLayout llRadialItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRadialItem == null) {
        break missingId;
      }

      id = R.id.llRectangleItem;
      LinearLayout llRectangleItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRectangleItem == null) {
        break missingId;
      }

      id = R.id.llSkyItem;
      LinearLayout llSkyItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSkyItem == null) {
        break missingId;
      }

      id = R.id.llSubjectItem;
      LinearLayout llSubjectItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubjectItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vGestureMask;
      // Unlike the other lookups this result is not cast, so only a missing view, never a wrong
      // type, can fail here.
      View vGestureMask = ViewBindings.findChildViewById(rootView, id);
      if (vGestureMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PageEditSecondLevelMenuValvoVelChooseBinding((ConstraintLayout) rootView, ivIntroduce,
          llBackItem, llBrushItem, llColorItem, llLinearItem, llLuminanceItem, llRadialItem,
          llRectangleItem, llSkyItem, llSubjectItem, tvTitle, vGestureMask);
    }
    // The local String named missingId lives apart from the block label of the same name, since
    // Java keeps labels and variables in separate namespaces. It carries the resource name of the
    // failing ID into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
