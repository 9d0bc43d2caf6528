/*
 * Binds a detail layout whose ClipConstraintLayout root holds back, next and thumbnail images, a
 * bottom bar, a RecyclerView and several title, index and navigation texts. inflate produces the
 * tree, and bind resolves all twelve required children by id before the private constructor stores
 * them in final fields. If any child is absent, bind throws and no binding is returned. The
 * RecyclerView is only bound here: no adapter or layout manager is set, so the caller must attach
 * those before it shows items.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class PageCameraGuidePageDetailBinding implements ViewBinding {
  private final ClipConstraintLayout rootView;

  /**
   * Same object as the private root, so getRoot and this field return one view.
   */
  public final ClipConstraintLayout clClip;

  public final Guideline guideline;

  public final Guideline guideline1;

  public final ImageView ivBack;

  public final ImageView ivIntroduceThumb;

  public final ImageView ivNext;

  public final RelativeLayout rlBottomBar;

  public final RecyclerView rvPageItem;

  public final AppUIRegularTextView tvBackCatalog;

  public final AppUIRegularTextView tvEnd;

  /**
   * tvGuidePageTitle and tvIndex are semi-bold text views, while the other text fields are
   * regular. bind casts each view to its exact class, so changing a view's class in the layout
   * needs the matching type here.
   */
  public final AppUISemiBoldTextView tvGuidePageTitle;

  public final AppUISemiBoldTextView tvIndex;

  public final AppUIRegularTextView tvSkip;

  /**
   * Reached only from bind after all twelve lookups succeed, so every argument is non-null.
   */
  private PageCameraGuidePageDetailBinding(ClipConstraintLayout rootView,
      ClipConstraintLayout clClip, Guideline guideline,
      Guideline guideline1, ImageView ivBack, ImageView ivIntroduceThumb,
      ImageView ivNext, RelativeLayout rlBottomBar,
      RecyclerView rvPageItem, AppUIRegularTextView tvBackCatalog,
      AppUIRegularTextView tvEnd, AppUISemiBoldTextView tvGuidePageTitle,
      AppUISemiBoldTextView tvIndex, AppUIRegularTextView tvSkip) {
    this.rootView = rootView;
    this.clClip = clClip;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivBack = ivBack;
    this.ivIntroduceThumb = ivIntroduceThumb;
    this.ivNext = ivNext;
    this.rlBottomBar = rlBottomBar;
    this.rvPageItem = rvPageItem;
    this.tvBackCatalog = tvBackCatalog;
    this.tvEnd = tvEnd;
    this.tvGuidePageTitle = tvGuidePageTitle;
    this.tvIndex = tvIndex;
    this.tvSkip = tvSkip;
  }

  @Override
  public ClipConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraGuidePageDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraGuidePageDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // manual addView afterwards requires a non-null parent and runs before bind, so a bind failure
    // leaves the root attached.
    View root = inflater.inflate(R.layout.page_camera_guide_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ClipConstraintLayout first, so a different root type fails with
   * ClassCastException before any child is checked.
   */
  public static PageCameraGuidePageDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    ClipConstraintLayout clClip = (ClipConstraintLayout) rootView;

    int id;
    // Leaving this block by break skips the return. Lookups go from guideline to tvSkip and stop
    // at the first null, so if rv_page_item and tv_end are both absent, only rv_page_item is named
    // because it is checked first.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_introduce_thumb;
      ImageView ivIntroduceThumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduceThumb == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.rl_bottom_bar;
      RelativeLayout rlBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomBar == null) {
        break missingId;
      }

      id = R.id.rv_page_item;
      RecyclerView rvPageItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPageItem == null) {
        break missingId;
      }

      id = R.id.tv_back_catalog;
      AppUIRegularTextView tvBackCatalog = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBackCatalog == null) {
        break missingId;
      }

      id = R.id.tv_end;
      AppUIRegularTextView tvEnd = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_guide_page_title;
      AppUISemiBoldTextView tvGuidePageTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuidePageTitle == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppUISemiBoldTextView tvIndex = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppUIRegularTextView tvSkip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root field and clClip come from the same view, so they are always identical.
      return new PageCameraGuidePageDetailBinding((ClipConstraintLayout) rootView, clClip,
          guideline, guideline1, ivBack, ivIntroduceThumb, ivNext, rlBottomBar, rvPageItem,
          tvBackCatalog, tvEnd, tvGuidePageTitle, tvIndex, tvSkip);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package-qualified
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
