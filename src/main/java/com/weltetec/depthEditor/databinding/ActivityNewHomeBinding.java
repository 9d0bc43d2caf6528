/*
 * Binds the activity_new_home layout's twenty required child views to typed final fields. inflate
 * creates the tree and passes its root to bind, which resolves each id in a fixed order and casts
 * it, then calls the private constructor with every view found. The binding holds no state beyond
 * these references, which are set once. Any failed lookup aborts the whole binding, so a layout
 * change that drops or retypes one of these views makes every call to bind throw.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.home.HomeContainerConstraintLayout;
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.JalneZoFlowDialogContainerView;
import com.weltetec.depthEditor.utils.view.RadiusView;

public final class ActivityNewHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as HomeContainerConstraintLayout, so the view at cl_container must be that class or a
   * subclass, not just any ConstraintLayout.
   */
  @NonNull
  public final HomeContainerConstraintLayout clContainer;

  @NonNull
  public final ImageView ivDownloadModel;

  @NonNull
  public final ImageView ivEnhanceRecentTask;

  /**
   * Read from the id iv_enhance_task_yellow_dot, which differs from the field name; when editing
   * the layout, look for that id, not the field.
   */
  @NonNull
  public final RadiusView ivBelleDorYellowDot;

  @NonNull
  public final ImageView ivLowerBanner;

  @NonNull
  public final ImageView ivPurchase;

  @NonNull
  public final ImageView ivQqImport;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivUpdateInfo;

  @NonNull
  public final LinearLayout llIndicator;

  /**
   * Read from the id purchase_restore_flow_dialog_container, which the field name does not follow.
   */
  @NonNull
  public final JalneZoFlowDialogContainerView jalneZoFlowDialogContainer;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlRecentTask;

  @NonNull
  public final RelativeLayout rlTopBar;

  /**
   * tv_debug and tv_debug_gp13_new_depth_model_download_progress are separate, required views; the
   * layout must keep both for bind to succeed.
   */
  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvDebugGp13NewDepthModelDownloadProgress;

  @NonNull
  public final ConstraintLayout vBottomPanelPlaceHolder;

  /**
   * Plain View with no cast in bind, so any view class at v_line is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * The androidx.viewpager ViewPager; the view at vp_banner must be this class or a subclass.
   */
  @NonNull
  public final ViewPager vpBanner;

  /**
   * Called only by bind once all twenty lookups succeed, so every argument is non-null, and the
   * arguments follow the field order.
   */
  private ActivityNewHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeContainerConstraintLayout clContainer, @NonNull ImageView ivDownloadModel,
      @NonNull ImageView ivEnhanceRecentTask, @NonNull RadiusView ivBelleDorYellowDot,
      @NonNull ImageView ivLowerBanner, @NonNull ImageView ivPurchase,
      @NonNull ImageView ivQqImport, @NonNull ImageView ivSetting, @NonNull ImageView ivTitle,
      @NonNull ImageView ivUpdateInfo, @NonNull LinearLayout llIndicator,
      @NonNull JalneZoFlowDialogContainerView jalneZoFlowDialogContainer,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlRecentTask,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView tvDebug,
      @NonNull TextView tvDebugGp13NewDepthModelDownloadProgress,
      @NonNull ConstraintLayout vBottomPanelPlaceHolder, @NonNull View vLine,
      @NonNull ViewPager vpBanner) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivDownloadModel = ivDownloadModel;
    this.ivEnhanceRecentTask = ivEnhanceRecentTask;
    this.ivBelleDorYellowDot = ivBelleDorYellowDot;
    this.ivLowerBanner = ivLowerBanner;
    this.ivPurchase = ivPurchase;
    this.ivQqImport = ivQqImport;
    this.ivSetting = ivSetting;
    this.ivTitle = ivTitle;
    this.ivUpdateInfo = ivUpdateInfo;
    this.llIndicator = llIndicator;
    this.jalneZoFlowDialogContainer = jalneZoFlowDialogContainer;
    this.rlAdBanner = rlAdBanner;
    this.rlRecentTask = rlRecentTask;
    this.rlTopBar = rlTopBar;
    this.tvDebug = tvDebug;
    this.tvDebugGp13NewDepthModelDownloadProgress = tvDebugGp13NewDepthModelDownloadProgress;
    this.vBottomPanelPlaceHolder = vBottomPanelPlaceHolder;
    this.vLine = vLine;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to derive its layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout parameters from
    // it. The attach happens below, so the returned root is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if rootView
   * is not a ConstraintLayout or a listed id belongs to a view of another type.
   * ivBelleDorYellowDot must be a RadiusView and vBottomPanelPlaceHolder a ConstraintLayout,
   * whatever their prefixes suggest.
   */
  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_container;
      // The first lookup; if cl_container is missing, no later id is tried and the error names
      // cl_container.
      HomeContainerConstraintLayout clContainer = (HomeContainerConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_download_model;
      ImageView ivDownloadModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadModel == null) {
        break missingId;
      }

      id = R.id.iv_enhance_recent_task;
      ImageView ivEnhanceRecentTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceRecentTask == null) {
        break missingId;
      }

      id = R.id.iv_enhance_task_yellow_dot;
      // If only this view is missing, the four earlier lookups succeed and the exception names
      // iv_enhance_task_yellow_dot, not the field name.
      RadiusView ivBelleDorYellowDot = (RadiusView) ViewBindings.findChildViewById(rootView, id);
      if (ivBelleDorYellowDot == null) {
        break missingId;
      }

      id = R.id.iv_lower_banner;
      ImageView ivLowerBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowerBanner == null) {
        break missingId;
      }

      id = R.id.iv_purchase;
      ImageView ivPurchase = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPurchase == null) {
        break missingId;
      }

      id = R.id.iv_qq_import;
      ImageView ivQqImport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQqImport == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_update_info;
      ImageView ivUpdateInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateInfo == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.purchase_restore_flow_dialog_container;
      JalneZoFlowDialogContainerView jalneZoFlowDialogContainer = (JalneZoFlowDialogContainerView) ViewBindings.findChildViewById(rootView, id);
      if (jalneZoFlowDialogContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_recent_task;
      RelativeLayout rlRecentTask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecentTask == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_debug_gp13_new_depth_model_download_progress;
      TextView tvDebugGp13NewDepthModelDownloadProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugGp13NewDepthModelDownloadProgress == null) {
        break missingId;
      }

      id = R.id.v_bottom_panel_place_holder;
      ConstraintLayout vBottomPanelPlaceHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vBottomPanelPlaceHolder == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager vpBanner = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only here, so a wrong root type shows up
      // only after all twenty children are present.
      return new ActivityNewHomeBinding((ConstraintLayout) rootView, clContainer, ivDownloadModel,
          ivEnhanceRecentTask, ivBelleDorYellowDot, ivLowerBanner, ivPurchase, ivQqImport,
          ivSetting, ivTitle, ivUpdateInfo, llIndicator, jalneZoFlowDialogContainer,
          rlAdBanner, rlRecentTask, rlTopBar, tvDebug, tvDebugGp13NewDepthModelDownloadProgress,
          vBottomPanelPlaceHolder, vLine, vpBanner);
    }
    // getResourceName gives the full package:id/entry name, and concat appends it to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
