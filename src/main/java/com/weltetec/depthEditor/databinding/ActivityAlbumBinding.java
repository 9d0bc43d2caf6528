/*
 * Connects the inflated album screen layout to typed, final fields so callers can reach its views
 * directly. Each inflate overload builds the tree from R.layout.activity_album, may attach it to a
 * parent, and then hands it to bind. bind looks up every required child by ID, casts it to its
 * declared type and passes them all to the private constructor, so a returned binding has every
 * field set. If any child is missing, bind builds no binding and throws a NullPointerException
 * naming the first missing ID in lookup order.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.album.folderView.AlbumFolderView;
import com.weltetec.depthEditor.app.page.album.grantPermForAlbumDialog.GrantPermForAlbumDialogContainerView;
import com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog.PermUsageInstructionDialogView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class ActivityAlbumBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private and exposed only through getRoot.
   */
  private final RelativeLayout rootView;

  public final AlbumFolderView albumFolderView;

  public final FrameLayout flRemindTime;

  /**
   * Filled from R.id.grand_perm_for_album_dialog_view, so search the layout by that ID, not by
   * this field's name.
   */
  public final GrantPermForAlbumDialogContainerView grantPermForAlbumDialogContainerView;

  public final ImageView ivBack;

  public final ImageView ivDelete;

  public final ImageView ivFolderIcon;

  public final ImageView ivLoading;

  public final LinearLayout llNoFile;

  public final LinearLayout llTopFolder;

  public final PermUsageInstructionDialogView permUsageInstructionDialogView;

  public final RelativeLayout rlAdBanner;

  public final RelativeLayout rlLoading;

  public final RelativeLayout rlNoDraft;

  public final RelativeLayout rlNoPermission;

  /**
   * Cast in bind to AlbumGestureRelativeLayout, so the layout must declare that class for this ID
   * or bind throws ClassCastException.
   */
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  /**
   * Declared as ConstraintLayout despite the rl prefix, and bind casts to that type.
   */
  public final ConstraintLayout rlTop;

  public final RecyclerView rvAlbumPhotos;

  public final RecyclerView rvCategory;

  public final RecyclerView rvDraft;

  public final RecyclerView rvRelensPhoto;

  public final AppUIRegularTextView tvDraft;

  public final AppUIRegularTextView tvFolderName;

  public final AppUIRegularTextView tvGetPermission;

  public final AppUIRegularTextView tvNoDraft;

  public final AppUILightTextView tvNoPermissionTips;

  public final AppUIRegularTextView tvRelens;

  public final AppUIMediumTextView tvRemindTime;

  public final AppUIRegularTextView tvShootNow;

  /**
   * Kept as a plain View, so bind does no cast here and any view type with this ID is accepted.
   */
  public final View vGestureMask;

  /**
   * Private and called only from bind after every lookup has returned non-null, so no field of an
   * instance is ever null.
   */
  private ActivityAlbumBinding(RelativeLayout rootView,
      AlbumFolderView albumFolderView, FrameLayout flRemindTime,
      GrantPermForAlbumDialogContainerView grantPermForAlbumDialogContainerView,
      ImageView ivBack, ImageView ivDelete, ImageView ivFolderIcon,
      ImageView ivLoading, LinearLayout llNoFile,
      LinearLayout llTopFolder,
      PermUsageInstructionDialogView permUsageInstructionDialogView,
      RelativeLayout rlAdBanner, RelativeLayout rlLoading,
      RelativeLayout rlNoDraft, RelativeLayout rlNoPermission,
      AlbumGestureRelativeLayout rlPhotoContainer, ConstraintLayout rlTop,
      RecyclerView rvAlbumPhotos, RecyclerView rvCategory,
      RecyclerView rvDraft, RecyclerView rvRelensPhoto,
      AppUIRegularTextView tvDraft, AppUIRegularTextView tvFolderName,
      AppUIRegularTextView tvGetPermission, AppUIRegularTextView tvNoDraft,
      AppUILightTextView tvNoPermissionTips, AppUIRegularTextView tvRelens,
      AppUIMediumTextView tvRemindTime, AppUIRegularTextView tvShootNow,
      View vGestureMask) {
    // Only stores references. Nothing is detached or re-parented, so each view stays where it sits
    // in the inflated tree.
    this.rootView = rootView;
    this.albumFolderView = albumFolderView;
    this.flRemindTime = flRemindTime;
    this.grantPermForAlbumDialogContainerView = grantPermForAlbumDialogContainerView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFolderIcon = ivFolderIcon;
    this.ivLoading = ivLoading;
    this.llNoFile = llNoFile;
    this.llTopFolder = llTopFolder;
    this.permUsageInstructionDialogView = permUsageInstructionDialogView;
    this.rlAdBanner = rlAdBanner;
    this.rlLoading = rlLoading;
    this.rlNoDraft = rlNoDraft;
    this.rlNoPermission = rlNoPermission;
    this.rlPhotoContainer = rlPhotoContainer;
    this.rlTop = rlTop;
    this.rvAlbumPhotos = rvAlbumPhotos;
    this.rvCategory = rvCategory;
    this.rvDraft = rvDraft;
    this.rvRelensPhoto = rvRelensPhoto;
    this.tvDraft = tvDraft;
    this.tvFolderName = tvFolderName;
    this.tvGetPermission = tvGetPermission;
    this.tvNoDraft = tvNoDraft;
    this.tvNoPermissionTips = tvNoPermissionTips;
    this.tvRelens = tvRelens;
    this.tvRemindTime = tvRemindTime;
    this.tvShootNow = tvShootNow;
    this.vGestureMask = vGestureMask;
  }

  /**
   * The return type is narrowed from ViewBinding's View to RelativeLayout. That is sound only
   * because bind casts the root to RelativeLayout before construction.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then get no LayoutParams from a parent,
   * which matters if the root is added to a container later.
   */
  public static ActivityAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it.
   * A non-null parent with false still lets the inflater build LayoutParams from that parent.
   */
  public static ActivityAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return parent instead of the
    // layout's root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so root is the layout's own top view whether or
      // not it ends up inside parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere. The root must be a RelativeLayout and each child must
   * match its field type, or a ClassCastException is thrown instead of the missing-view error.
   */
  public static ActivityAlbumBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labelled block: each break jumps past the return to the error code below, and id still holds
    // the ID that failed. Successful lookups never leave the block except through the return.
    missingId: {
      // IDs are checked in alphabetical order of their names, so when several are absent the
      // alphabetically first is reported. Setting id before each lookup is what keeps the message
      // accurate.
      id = R.id.album_folder_view;
      AlbumFolderView albumFolderView = (AlbumFolderView) ViewBindings.findChildViewById(rootView, id);
      if (albumFolderView == null) {
        break missingId;
      }

      id = R.id.fl_remind_time;
      FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      // The ID name differs from the field name it fills.
      id = R.id.grand_perm_for_album_dialog_view;
      GrantPermForAlbumDialogContainerView grantPermForAlbumDialogContainerView = (GrantPermForAlbumDialogContainerView) ViewBindings.findChildViewById(rootView, id);
      if (grantPermForAlbumDialogContainerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_folder_icon;
      ImageView ivFolderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_file;
      LinearLayout llNoFile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoFile == null) {
        break missingId;
      }

      id = R.id.ll_top_folder;
      LinearLayout llTopFolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopFolder == null) {
        break missingId;
      }

      id = R.id.perm_usage_instruction_dialog_view;
      PermUsageInstructionDialogView permUsageInstructionDialogView = (PermUsageInstructionDialogView) ViewBindings.findChildViewById(rootView, id);
      if (permUsageInstructionDialogView == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_no_draft;
      RelativeLayout rlNoDraft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoDraft == null) {
        break missingId;
      }

      id = R.id.rl_no_permission;
      RelativeLayout rlNoPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.rl_photo_container;
      AlbumGestureRelativeLayout rlPhotoContainer = (AlbumGestureRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_album_photos;
      RecyclerView rvAlbumPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumPhotos == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_draft;
      RecyclerView rvDraft = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDraft == null) {
        break missingId;
      }

      id = R.id.rv_relens_photo;
      RecyclerView rvRelensPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRelensPhoto == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      AppUIRegularTextView tvDraft = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppUIRegularTextView tvFolderName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_get_permission;
      AppUIRegularTextView tvGetPermission = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPermission == null) {
        break missingId;
      }

      id = R.id.tv_no_draft;
      AppUIRegularTextView tvNoDraft = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDraft == null) {
        break missingId;
      }

      id = R.id.tv_no_permission_tips;
      AppUILightTextView tvNoPermissionTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermissionTips == null) {
        break missingId;
      }

      id = R.id.tv_relens;
      AppUIRegularTextView tvRelens = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelens == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      AppUIMediumTextView tvRemindTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_shoot_now;
      AppUIRegularTextView tvShootNow = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootNow == null) {
        break missingId;
      }

      id = R.id.v_gesture_mask;
      // No cast is needed because findChildViewById already returns View.
      View vGestureMask = ViewBindings.findChildViewById(rootView, id);
      if (vGestureMask == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of the wrong type therefore
      // fails with ClassCastException only when every child exists.
      return new ActivityAlbumBinding((RelativeLayout) rootView, albumFolderView, flRemindTime,
          grantPermForAlbumDialogContainerView, ivBack, ivDelete, ivFolderIcon, ivLoading, llNoFile,
          llTopFolder, permUsageInstructionDialogView, rlAdBanner, rlLoading, rlNoDraft,
          rlNoPermission, rlPhotoContainer, rlTop, rvAlbumPhotos, rvCategory, rvDraft, rvRelensPhoto,
          tvDraft, tvFolderName, tvGetPermission, tvNoDraft, tvNoPermissionTips, tvRelens,
          tvRemindTime, tvShootNow, vGestureMask);
    }
    // getResourceName turns the numeric ID into the package:type/entry form. Example: if every
    // view up to rl_ad_banner is found but rl_loading is absent, id equals R.id.rl_loading and the
    // message ends with ":id/rl_loading".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind are not forced to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
