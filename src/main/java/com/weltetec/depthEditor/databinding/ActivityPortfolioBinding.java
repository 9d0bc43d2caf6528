/*
 * Binds the activity_portfolio layout to typed fields so callers reach its 35 child views without
 * looking each one up themselves. Either inflate overload builds the view tree from
 * R.layout.activity_portfolio and hands its root to bind, which can also be called directly on a
 * tree inflated elsewhere. bind looks up each child by ID in a fixed order and casts it to its
 * declared type. Once every lookup succeeds, it passes them all to the private constructor. The
 * resulting object holds only final references, so it reflects the tree as it was at bind time and
 * does not see views added or replaced later.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.BannerView;
import com.weltetec.depthEditor.app.page.album.AlbumGestureRelativeLayout;
import com.weltetec.depthEditor.app.page.album.folderView.AlbumFolderView;
import com.weltetec.depthEditor.app.page.album.permUsageInstructionDialog.PermUsageInstructionDialogView;
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay.ZenteRioUiLayerView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;
import com.prilaren.vavcomposition.serialframes.SerialFramesView;

/**
 * Instances exist only through bind, because the constructor is private; each public field has
 * already been checked by bind to be non-null before the object is built.
 */
public final class ActivityPortfolioBinding implements ViewBinding {
  /**
   * Top element of the tree, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's outermost element must be a RelativeLayout or that cast throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlbumFolderView albumFolderView;

  @NonNull
  public final FrameLayout flRemindTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final LinearLayout llNoFile;

  @NonNull
  public final LinearLayout llTopFolder;

  /**
   * Bound to R.id.overlay_tip_ui_layer rather than an ID that matches this field's name, so
   * renaming that ID in the layout is what breaks this lookup.
   */
  @NonNull
  public final ZenteRioUiLayerView zenteRioUiLayer;

  @NonNull
  public final PermUsageInstructionDialogView permUsageInstructionDialogView;

  @NonNull
  public final RelativeLayout permissionTips;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlNoDraft;

  @NonNull
  public final RelativeLayout rlNoPermission;

  @NonNull
  public final AlbumGestureRelativeLayout rlPhotoContainer;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final RecyclerView rvAlbumPhotos;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvDraft;

  @NonNull
  public final RecyclerView rvRelensPhoto;

  @NonNull
  public final SerialFramesView serialFrameView;

  @NonNull
  public final AppUIRegularTextView tvDraft;

  @NonNull
  public final AppUIRegularTextView tvFolderName;

  @NonNull
  public final AppUIRegularTextView tvGetPermission;

  @NonNull
  public final AppUIRegularTextView tvNoDraft;

  @NonNull
  public final AppUILightTextView tvNoPermissionTips;

  @NonNull
  public final AppUIRegularTextView tvPermissionTipsContent;

  @NonNull
  public final AppUISemiBoldTextView tvPermissionTipsTitle;

  @NonNull
  public final AppUIRegularTextView tvRelens;

  @NonNull
  public final AppUIMediumTextView tvRemindTime;

  /**
   * Despite its tv prefix this is an ImageView, matching the cast in bind, so it offers image
   * methods and no text methods.
   */
  @NonNull
  public final ImageView tvSelect;

  @NonNull
  public final AppUIRegularTextView tvShootNow;

  @NonNull
  public final AppUILightTextView tvTipTouchCanvasToFix;

  @NonNull
  public final BannerView vBanner;

  @NonNull
  public final ConstraintLayout vSavedToAlbumTip;

  /**
   * Takes 36 references in the exact order bind passes them; several neighbours share a type (five
   * RelativeLayouts after the root, four RecyclerViews, many AppUIRegularTextViews), so swapping
   * two arguments still compiles but wires a field to the wrong view.
   */
  private ActivityPortfolioBinding(@NonNull RelativeLayout rootView,
      @NonNull AlbumFolderView albumFolderView, @NonNull FrameLayout flRemindTime,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivFolderIcon,
      @NonNull LinearLayout llNoFile, @NonNull LinearLayout llTopFolder,
      @NonNull ZenteRioUiLayerView zenteRioUiLayer,
      @NonNull PermUsageInstructionDialogView permUsageInstructionDialogView,
      @NonNull RelativeLayout permissionTips, @NonNull RelativeLayout rlAdBanner,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlNoDraft,
      @NonNull RelativeLayout rlNoPermission, @NonNull AlbumGestureRelativeLayout rlPhotoContainer,
      @NonNull ConstraintLayout rlTop, @NonNull RecyclerView rvAlbumPhotos,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvDraft,
      @NonNull RecyclerView rvRelensPhoto, @NonNull SerialFramesView serialFrameView,
      @NonNull AppUIRegularTextView tvDraft, @NonNull AppUIRegularTextView tvFolderName,
      @NonNull AppUIRegularTextView tvGetPermission, @NonNull AppUIRegularTextView tvNoDraft,
      @NonNull AppUILightTextView tvNoPermissionTips,
      @NonNull AppUIRegularTextView tvPermissionTipsContent,
      @NonNull AppUISemiBoldTextView tvPermissionTipsTitle, @NonNull AppUIRegularTextView tvRelens,
      @NonNull AppUIMediumTextView tvRemindTime, @NonNull ImageView tvSelect,
      @NonNull AppUIRegularTextView tvShootNow,
      @NonNull AppUILightTextView tvTipTouchCanvasToFix, @NonNull BannerView vBanner,
      @NonNull ConstraintLayout vSavedToAlbumTip) {
    this.rootView = rootView;
    this.albumFolderView = albumFolderView;
    this.flRemindTime = flRemindTime;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivFolderIcon = ivFolderIcon;
    this.llNoFile = llNoFile;
    this.llTopFolder = llTopFolder;
    this.zenteRioUiLayer = zenteRioUiLayer;
    this.permUsageInstructionDialogView = permUsageInstructionDialogView;
    this.permissionTips = permissionTips;
    this.rlAdBanner = rlAdBanner;
    this.rlContainer = rlContainer;
    this.rlNoDraft = rlNoDraft;
    this.rlNoPermission = rlNoPermission;
    this.rlPhotoContainer = rlPhotoContainer;
    this.rlTop = rlTop;
    this.rvAlbumPhotos = rvAlbumPhotos;
    this.rvCategory = rvCategory;
    this.rvDraft = rvDraft;
    this.rvRelensPhoto = rvRelensPhoto;
    this.serialFrameView = serialFrameView;
    this.tvDraft = tvDraft;
    this.tvFolderName = tvFolderName;
    this.tvGetPermission = tvGetPermission;
    this.tvNoDraft = tvNoDraft;
    this.tvNoPermissionTips = tvNoPermissionTips;
    this.tvPermissionTipsContent = tvPermissionTipsContent;
    this.tvPermissionTipsTitle = tvPermissionTipsTitle;
    this.tvRelens = tvRelens;
    this.tvRemindTime = tvRemindTime;
    this.tvSelect = tvSelect;
    this.tvShootNow = tvShootNow;
    this.tvTipTouchCanvasToFix = tvTipTouchCanvasToFix;
    this.vBanner = vBanner;
    this.vSavedToAlbumTip = vSavedToAlbumTip;
  }

  /**
   * Returns the stored root with no lookup; its static type is RelativeLayout rather than View, so
   * callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and stays detached, so
   * the caller must attach it, for example through getRoot.
   */
  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; giving the inflater the parent still lets it build layout
    // params for the root from that parent, and since attaching through the inflater would make it
    // return the parent instead of the new root, attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_portfolio, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise the addView call throws
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all 35 IDs below, not only one from inflate; it builds a
   * new binding on every call, so two calls on one tree give two objects over the same views.
   */
  @NonNull
  public static ActivityPortfolioBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and landing at the
    // error code after it; the block only completes normally by returning.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found; the String declared after the block shares the label's name, which Java allows
      // because labels live in a separate namespace.
      id = R.id.album_folderView;
      // A view that has this ID but another class fails the cast with ClassCastException before
      // the null check, so only an absent view, not one of the wrong type, produces the message
      // below.
      AlbumFolderView albumFolderView = (AlbumFolderView) ViewBindings.findChildViewById(rootView, id);
      if (albumFolderView == null) {
        break missingId;
      }

      id = R.id.fl_remind_time;
      FrameLayout flRemindTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemindTime == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_folderIcon;
      ImageView ivFolderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.ll_noFile;
      LinearLayout llNoFile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoFile == null) {
        break missingId;
      }

      id = R.id.ll_topFolder;
      LinearLayout llTopFolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTopFolder == null) {
        break missingId;
      }

      id = R.id.overlay_tip_ui_layer;
      ZenteRioUiLayerView zenteRioUiLayer = (ZenteRioUiLayerView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioUiLayer == null) {
        break missingId;
      }

      id = R.id.permUsageInstructionDialogView;
      PermUsageInstructionDialogView permUsageInstructionDialogView = (PermUsageInstructionDialogView) ViewBindings.findChildViewById(rootView, id);
      if (permUsageInstructionDialogView == null) {
        break missingId;
      }

      id = R.id.permission_tips;
      RelativeLayout permissionTips = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (permissionTips == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_noDraft;
      RelativeLayout rlNoDraft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoDraft == null) {
        break missingId;
      }

      id = R.id.rl_noPermission;
      RelativeLayout rlNoPermission = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNoPermission == null) {
        break missingId;
      }

      id = R.id.rl_photoContainer;
      AlbumGestureRelativeLayout rlPhotoContainer = (AlbumGestureRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_albumPhotos;
      RecyclerView rvAlbumPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumPhotos == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      // Checks run in source order and stop at the first failure, so later lookups never run: if
      // both rv_draft and tv_noDraft are absent, only rv_draft is reported.
      id = R.id.rv_draft;
      RecyclerView rvDraft = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDraft == null) {
        break missingId;
      }

      id = R.id.rv_relensPhoto;
      RecyclerView rvRelensPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRelensPhoto == null) {
        break missingId;
      }

      id = R.id.serial_frame_view;
      SerialFramesView serialFrameView = (SerialFramesView) ViewBindings.findChildViewById(rootView, id);
      if (serialFrameView == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      AppUIRegularTextView tvDraft = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_folderName;
      AppUIRegularTextView tvFolderName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_getPermission;
      AppUIRegularTextView tvGetPermission = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGetPermission == null) {
        break missingId;
      }

      id = R.id.tv_noDraft;
      AppUIRegularTextView tvNoDraft = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDraft == null) {
        break missingId;
      }

      id = R.id.tv_noPermissionTips;
      AppUILightTextView tvNoPermissionTips = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermissionTips == null) {
        break missingId;
      }

      id = R.id.tv_permissionTipsContent;
      AppUIRegularTextView tvPermissionTipsContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_permissionTipsTitle;
      AppUISemiBoldTextView tvPermissionTipsTitle = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_relens;
      AppUIRegularTextView tvRelens = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelens == null) {
        break missingId;
      }

      id = R.id.tvRemindTime;
      AppUIMediumTextView tvRemindTime = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTime == null) {
        break missingId;
      }

      // Cast to ImageView, matching the field type; turning this element into a text view in the
      // layout would make this cast throw.
      id = R.id.tv_select;
      ImageView tvSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_shootNow;
      AppUIRegularTextView tvShootNow = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootNow == null) {
        break missingId;
      }

      id = R.id.tv_tip_touch_canvas_to_fix;
      AppUILightTextView tvTipTouchCanvasToFix = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTouchCanvasToFix == null) {
        break missingId;
      }

      id = R.id.v_banner;
      BannerView vBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (vBanner == null) {
        break missingId;
      }

      // Last of the 35 checks; reaching the return below means every local is non-null, which is
      // what lets all fields carry @NonNull.
      id = R.id.v_savedToAlbumTip;
      ConstraintLayout vSavedToAlbumTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vSavedToAlbumTip == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all children are found, so a
      // root of another type fails here with ClassCastException, while a tree that also lacks a
      // child reports the child instead.
      return new ActivityPortfolioBinding((RelativeLayout) rootView, albumFolderView, flRemindTime,
          ivBack, ivDelete, ivFolderIcon, llNoFile, llTopFolder, zenteRioUiLayer,
          permUsageInstructionDialogView, permissionTips, rlAdBanner, rlContainer, rlNoDraft,
          rlNoPermission, rlPhotoContainer, rlTop, rvAlbumPhotos, rvCategory, rvDraft,
          rvRelensPhoto, serialFrameView, tvDraft, tvFolderName, tvGetPermission, tvNoDraft,
          tvNoPermissionTips, tvPermissionTipsContent, tvPermissionTipsTitle, tvRelens,
          tvRemindTime, tvSelect, tvShootNow, tvTipTouchCanvasToFix, vBanner, vSavedToAlbumTip);
    }
    // getResourceName turns the integer ID into its full resource name, in package:type/entry
    // form, so the message names the layout ID instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException, so callers are not forced to catch it; for an
    // absent rv_draft the message ends with id/rv_draft.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
