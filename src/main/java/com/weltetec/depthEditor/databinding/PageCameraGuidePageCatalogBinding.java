/*
 * Binds a layout whose ClipConstraintLayout root holds five numbered feature containers, matching
 * catalog and index texts, back and next images, skip and title texts, and two guidelines. inflate
 * builds the tree from the layout resource. bind then looks up every required child by id and
 * passes them to the private constructor, so each public field is non-null once an instance
 * exists. If any child is absent, bind throws rather than returning a partial binding.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.ClipConstraintLayout;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageCameraGuidePageCatalogBinding implements ViewBinding {
  /**
   * Always the same object as clClip, since bind takes both from the one root view.
   */
  private final ClipConstraintLayout rootView;

  public final ClipConstraintLayout clClip;

  /**
   * The clFeature, tvCatalog and tvIndex fields are numbered 1 to 5, and each is bound to the id
   * with the same digit. Fields that share a digit therefore come from matching ids such as
   * cl_feature_2, tv_catalog_2 and tv_index_2.
   */
  public final ConstraintLayout clFeature1;

  public final ConstraintLayout clFeature2;

  public final ConstraintLayout clFeature3;

  public final ConstraintLayout clFeature4;

  public final ConstraintLayout clFeature5;

  /**
   * Both guidelines are required like any other child, so bind throws if either id is absent, even
   * though a Guideline draws nothing.
   */
  public final Guideline guideline;

  public final Guideline guideline1;

  public final ImageView ivBack;

  public final ImageView ivNext;

  public final AppUIRegularTextView tvCatalog1;

  public final AppUIRegularTextView tvCatalog2;

  public final AppUIRegularTextView tvCatalog3;

  public final AppUIRegularTextView tvCatalog4;

  public final AppUIRegularTextView tvCatalog5;

  public final AppUIRegularTextView tvIndex1;

  public final AppUIRegularTextView tvIndex2;

  public final AppUIRegularTextView tvIndex3;

  public final AppUIRegularTextView tvIndex4;

  public final AppUIRegularTextView tvIndex5;

  public final AppUIRegularTextView tvSkip;

  public final AppUIMediumTextView tvTitle;

  /**
   * Called only from bind once every lookup has succeeded, so no argument is null; it stores the
   * references as given and checks nothing.
   */
  private PageCameraGuidePageCatalogBinding(ClipConstraintLayout rootView,
      ClipConstraintLayout clClip, ConstraintLayout clFeature1,
      ConstraintLayout clFeature2, ConstraintLayout clFeature3,
      ConstraintLayout clFeature4, ConstraintLayout clFeature5,
      Guideline guideline, Guideline guideline1, ImageView ivBack,
      ImageView ivNext, AppUIRegularTextView tvCatalog1,
      AppUIRegularTextView tvCatalog2, AppUIRegularTextView tvCatalog3,
      AppUIRegularTextView tvCatalog4, AppUIRegularTextView tvCatalog5,
      AppUIRegularTextView tvIndex1, AppUIRegularTextView tvIndex2,
      AppUIRegularTextView tvIndex3, AppUIRegularTextView tvIndex4,
      AppUIRegularTextView tvIndex5, AppUIRegularTextView tvSkip,
      AppUIMediumTextView tvTitle) {
    this.rootView = rootView;
    this.clClip = clClip;
    this.clFeature1 = clFeature1;
    this.clFeature2 = clFeature2;
    this.clFeature3 = clFeature3;
    this.clFeature4 = clFeature4;
    this.clFeature5 = clFeature5;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.ivBack = ivBack;
    this.ivNext = ivNext;
    this.tvCatalog1 = tvCatalog1;
    this.tvCatalog2 = tvCatalog2;
    this.tvCatalog3 = tvCatalog3;
    this.tvCatalog4 = tvCatalog4;
    this.tvCatalog5 = tvCatalog5;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvIndex3 = tvIndex3;
    this.tvIndex4 = tvIndex4;
    this.tvIndex5 = tvIndex5;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  public ClipConstraintLayout getRoot() {
    return rootView;
  }

  public static PageCameraGuidePageCatalogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCameraGuidePageCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind needs
    // that root; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.page_camera_guide_page_catalog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. bind runs afterwards, so if bind fails the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout by any means; a root of another type fails the first
   * cast with ClassCastException before any lookup runs.
   */
  public static PageCameraGuidePageCatalogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    ClipConstraintLayout clClip = (ClipConstraintLayout) rootView;

    // Records the id last tried, so after control leaves the block below it names exactly the view
    // whose lookup returned null.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    // Checks run in field order and stop at the first null, so if both tv_catalog_3 and tv_skip
    // are absent, only tv_catalog_3 is reported.
    missingId: {
      id = R.id.cl_feature_1;
      // findChildViewById searches the root's descendants, not the root itself. If a view with
      // this id exists but has another type, the cast throws ClassCastException rather than the
      // missing-id error.
      ConstraintLayout clFeature1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeature1 == null) {
        break missingId;
      }

      id = R.id.cl_feature_2;
      ConstraintLayout clFeature2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeature2 == null) {
        break missingId;
      }

      id = R.id.cl_feature_3;
      ConstraintLayout clFeature3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeature3 == null) {
        break missingId;
      }

      id = R.id.cl_feature_4;
      ConstraintLayout clFeature4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeature4 == null) {
        break missingId;
      }

      id = R.id.cl_feature_5;
      ConstraintLayout clFeature5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeature5 == null) {
        break missingId;
      }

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

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_catalog_1;
      AppUIRegularTextView tvCatalog1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog1 == null) {
        break missingId;
      }

      id = R.id.tv_catalog_2;
      AppUIRegularTextView tvCatalog2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog2 == null) {
        break missingId;
      }

      id = R.id.tv_catalog_3;
      AppUIRegularTextView tvCatalog3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog3 == null) {
        break missingId;
      }

      id = R.id.tv_catalog_4;
      AppUIRegularTextView tvCatalog4 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog4 == null) {
        break missingId;
      }

      id = R.id.tv_catalog_5;
      AppUIRegularTextView tvCatalog5 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog5 == null) {
        break missingId;
      }

      id = R.id.tv_index_1;
      AppUIRegularTextView tvIndex1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_index_2;
      AppUIRegularTextView tvIndex2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex2 == null) {
        break missingId;
      }

      id = R.id.tv_index_3;
      AppUIRegularTextView tvIndex3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex3 == null) {
        break missingId;
      }

      id = R.id.tv_index_4;
      AppUIRegularTextView tvIndex4 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex4 == null) {
        break missingId;
      }

      id = R.id.tv_index_5;
      AppUIRegularTextView tvIndex5 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndex5 == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppUIRegularTextView tvSkip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PageCameraGuidePageCatalogBinding((ClipConstraintLayout) rootView, clClip,
          clFeature1, clFeature2, clFeature3, clFeature4, clFeature5, guideline, guideline1, ivBack,
          ivNext, tvCatalog1, tvCatalog2, tvCatalog3, tvCatalog4, tvCatalog5, tvIndex1, tvIndex2,
          tvIndex3, tvIndex4, tvIndex5, tvSkip, tvTitle);
    }
    // getResourceName yields the full package:type/entry form, so a missing tv_title is reported
    // by its package-qualified name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
