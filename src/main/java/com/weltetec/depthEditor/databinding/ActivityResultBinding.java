/*
 * Turns the activity_result layout into an object with one typed, final field for each of its 36
 * required child views plus the PageRootViewGroup root, so page code reaches views through fields
 * instead of repeated lookups. Callers either inflate the layout, which builds the view tree and
 * hands it to bind, or call bind on a tree they already hold. bind resolves views by resource ID
 * in a fixed order and throws at the first absent one, so any binding it returns has every field
 * non-null. Beyond these references the object keeps no state.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.result.PageRootViewGroup;
import com.weltetec.depthEditor.app.page.result.view.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.result.view.canvasArea.ResultPageCanvasAreaView;
import com.weltetec.depthEditor.app.page.result.view.zenteRioUILayer.ZenteRioUiLayerView;
import com.weltetec.depthEditor.app.page.result.view.settingsBtnTutorialView.SettingsBtnTutorialView;
import com.weltetec.depthEditor.utils.view.RadiusView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.pokecut.widget.bubble.HighLightView;

/**
 * The constructor is private, so bind is the only way to get an instance, and the final fields
 * mean the references stay fixed for the object's lifetime even if the view tree later changes.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which lets the override declare the narrower
   * PageRootViewGroup type.
   */
  @NonNull
  private final PageRootViewGroup rootView;

  @NonNull
  public final BottomMenuContainer bottomMenuContainer;

  @NonNull
  public final ResultPageCanvasAreaView canvasAreaView;

  @NonNull
  public final ConstraintLayout clAigc;

  @NonNull
  public final ConstraintLayout clAigcBubble;

  @NonNull
  public final ConstraintLayout clEnhanceBtContainer;

  @NonNull
  public final ImageView ivAiGenerate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEnhanceRecentTask;

  /**
   * Bound from the view whose ID is iv_enhance_task_yellow_dot, so the field name and the layout
   * ID do not match; search by that ID when changing the layout.
   */
  @NonNull
  public final RadiusView ivBelleDorYellowDot;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAiGenerateTips;

  @NonNull
  public final ZenteRioUiLayerView zenteRioUiLayer;

  @NonNull
  public final RelativeLayout rlAdBanner;

  @NonNull
  public final RelativeLayout rlBottomFeatureBar;

  @NonNull
  public final RelativeLayout rlDownloadModel;

  @NonNull
  public final RelativeLayout rlEnhanceRecentTask;

  @NonNull
  public final RelativeLayout rlExtraContainer;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RelativeLayout rlUsingVipContainer;

  @NonNull
  public final SettingsBtnTutorialView settingsBtnTutorialView;

  @NonNull
  public final AppUIMediumTextView tvBtUltraHd;

  /**
   * Typed as a plain TextView, unlike the other text fields, which use the AppUI text view
   * classes; bind casts to whichever type is declared here, so the two must agree with the layout.
   */
  @NonNull
  public final TextView tvDebugExportTimeOverhead;

  @NonNull
  public final AppUILightTextView tvDownloadAdvancedAi;

  @NonNull
  public final AppUIRegularTextView tvResultTitle;

  @NonNull
  public final HighLightView vHightlight;

  /**
   * vHl, vLine and vWaterMark are held as plain View, so bind stores them without a cast and the
   * layout may use any view class for these IDs.
   */
  @NonNull
  public final View vHl;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vWaterMark;

  /**
   * Only stores references and checks nothing; it relies on bind having already confirmed every
   * argument non-null.
   */
  private ActivityResultBinding(@NonNull PageRootViewGroup rootView,
      @NonNull BottomMenuContainer bottomMenuContainer,
      @NonNull ResultPageCanvasAreaView canvasAreaView, @NonNull ConstraintLayout clAigc,
      @NonNull ConstraintLayout clAigcBubble, @NonNull ConstraintLayout clEnhanceBtContainer,
      @NonNull ImageView ivAiGenerate, @NonNull ImageView ivBack,
      @NonNull ImageView ivEnhanceRecentTask, @NonNull RadiusView ivBelleDorYellowDot,
      @NonNull ImageView ivHome, @NonNull ImageView ivNext, @NonNull ImageView ivSave,
      @NonNull ImageView ivSettings, @NonNull ImageView ivShare,
      @NonNull LinearLayout llAiGenerateTips, @NonNull ZenteRioUiLayerView zenteRioUiLayer,
      @NonNull RelativeLayout rlAdBanner, @NonNull RelativeLayout rlBottomFeatureBar,
      @NonNull RelativeLayout rlDownloadModel, @NonNull RelativeLayout rlEnhanceRecentTask,
      @NonNull RelativeLayout rlExtraContainer, @NonNull RelativeLayout rlNext,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlSettings,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTopBar,
      @NonNull RelativeLayout rlUsingVipContainer,
      @NonNull SettingsBtnTutorialView settingsBtnTutorialView,
      @NonNull AppUIMediumTextView tvBtUltraHd, @NonNull TextView tvDebugExportTimeOverhead,
      @NonNull AppUILightTextView tvDownloadAdvancedAi,
      @NonNull AppUIRegularTextView tvResultTitle, @NonNull HighLightView vHightlight,
      @NonNull View vHl, @NonNull View vLine, @NonNull View vWaterMark) {
    // Field order matches the parameter order, which matches the argument order at the single call
    // in bind; adding a view means updating all three together.
    this.rootView = rootView;
    this.bottomMenuContainer = bottomMenuContainer;
    this.canvasAreaView = canvasAreaView;
    this.clAigc = clAigc;
    this.clAigcBubble = clAigcBubble;
    this.clEnhanceBtContainer = clEnhanceBtContainer;
    this.ivAiGenerate = ivAiGenerate;
    this.ivBack = ivBack;
    this.ivEnhanceRecentTask = ivEnhanceRecentTask;
    this.ivBelleDorYellowDot = ivBelleDorYellowDot;
    this.ivHome = ivHome;
    this.ivNext = ivNext;
    this.ivSave = ivSave;
    this.ivSettings = ivSettings;
    this.ivShare = ivShare;
    this.llAiGenerateTips = llAiGenerateTips;
    this.zenteRioUiLayer = zenteRioUiLayer;
    this.rlAdBanner = rlAdBanner;
    this.rlBottomFeatureBar = rlBottomFeatureBar;
    this.rlDownloadModel = rlDownloadModel;
    this.rlEnhanceRecentTask = rlEnhanceRecentTask;
    this.rlExtraContainer = rlExtraContainer;
    this.rlNext = rlNext;
    this.rlSave = rlSave;
    this.rlSettings = rlSettings;
    this.rlShare = rlShare;
    this.rlTopBar = rlTopBar;
    this.rlUsingVipContainer = rlUsingVipContainer;
    this.settingsBtnTutorialView = settingsBtnTutorialView;
    this.tvBtUltraHd = tvBtUltraHd;
    this.tvDebugExportTimeOverhead = tvDebugExportTimeOverhead;
    this.tvDownloadAdvancedAi = tvDownloadAdvancedAi;
    this.tvResultTitle = tvResultTitle;
    this.vHightlight = vHightlight;
    this.vHl = vHl;
    this.vLine = vLine;
    this.vWaterMark = vWaterMark;
  }

  /**
   * Returns the same root that bind received, narrowed to PageRootViewGroup so callers can use its
   * own methods without casting.
   */
  @Override
  @NonNull
  public PageRootViewGroup getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * this suits callers that place the root themselves, for example as an activity's content view.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both entry points end in the same bind call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: it still uses a non-null parent to build the
    // root's layout params, but returns the layout root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it;
    // the root is attached before binding, so a later missing-view exception leaves it inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so its lookups search only this layout's views.
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource ID
    // whose lookup failed.
    int id;
    // Success returns from inside this block; the only way out of it is a break, so reaching the
    // code after it means some required view was not found.
    missingId: {
      // The first lookup: if this view is absent, no other lookups run and the message names
      // bottomMenuContainer.
      id = R.id.bottomMenuContainer;
      // Each step sets id first, then searches the tree below rootView; a null result breaks out,
      // while a view of the wrong class makes the cast throw ClassCastException instead.
      BottomMenuContainer bottomMenuContainer = (BottomMenuContainer) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuContainer == null) {
        break missingId;
      }

      id = R.id.canvasAreaView;
      ResultPageCanvasAreaView canvasAreaView = (ResultPageCanvasAreaView) ViewBindings.findChildViewById(rootView, id);
      if (canvasAreaView == null) {
        break missingId;
      }

      // Lookups run in this listed order, so if both cl_aigc and ivBack were absent, only cl_aigc
      // would be reported, because the break at this step skips every later lookup.
      id = R.id.cl_aigc;
      ConstraintLayout clAigc = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAigc == null) {
        break missingId;
      }

      id = R.id.cl_aigc_bubble;
      ConstraintLayout clAigcBubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAigcBubble == null) {
        break missingId;
      }

      id = R.id.cl_enhance_bt_container;
      ConstraintLayout clEnhanceBtContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEnhanceBtContainer == null) {
        break missingId;
      }

      id = R.id.ivAiGenerate;
      ImageView ivAiGenerate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAiGenerate == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEnhanceRecentTask;
      ImageView ivEnhanceRecentTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceRecentTask == null) {
        break missingId;
      }

      id = R.id.iv_enhance_task_yellow_dot;
      RadiusView ivBelleDorYellowDot = (RadiusView) ViewBindings.findChildViewById(rootView, id);
      if (ivBelleDorYellowDot == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llAiGenerateTips;
      LinearLayout llAiGenerateTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiGenerateTips == null) {
        break missingId;
      }

      id = R.id.zenteRioUiLayer;
      ZenteRioUiLayerView zenteRioUiLayer = (ZenteRioUiLayerView) ViewBindings.findChildViewById(rootView, id);
      if (zenteRioUiLayer == null) {
        break missingId;
      }

      id = R.id.rl_ad_banner;
      RelativeLayout rlAdBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAdBanner == null) {
        break missingId;
      }

      id = R.id.rl_bottom_feature_bar;
      RelativeLayout rlBottomFeatureBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFeatureBar == null) {
        break missingId;
      }

      id = R.id.rlDownloadModel;
      RelativeLayout rlDownloadModel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadModel == null) {
        break missingId;
      }

      id = R.id.rl_enhance_recent_task;
      RelativeLayout rlEnhanceRecentTask = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEnhanceRecentTask == null) {
        break missingId;
      }

      id = R.id.rl_extra_container;
      RelativeLayout rlExtraContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlExtraContainer == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_settings;
      RelativeLayout rlSettings = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rlUsingVipContainer;
      RelativeLayout rlUsingVipContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUsingVipContainer == null) {
        break missingId;
      }

      id = R.id.settingsBtnTutorialView;
      SettingsBtnTutorialView settingsBtnTutorialView = (SettingsBtnTutorialView) ViewBindings.findChildViewById(rootView, id);
      if (settingsBtnTutorialView == null) {
        break missingId;
      }

      id = R.id.tvBtUltraHd;
      AppUIMediumTextView tvBtUltraHd = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtUltraHd == null) {
        break missingId;
      }

      id = R.id.tvDebugExportTimeOverhead;
      TextView tvDebugExportTimeOverhead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDebugExportTimeOverhead == null) {
        break missingId;
      }

      id = R.id.tvDownloadAdvancedAi;
      AppUILightTextView tvDownloadAdvancedAi = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAdvancedAi == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      AppUIRegularTextView tvResultTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.vHightlight;
      HighLightView vHightlight = (HighLightView) ViewBindings.findChildViewById(rootView, id);
      if (vHightlight == null) {
        break missingId;
      }

      id = R.id.vHl;
      // No cast here, since the field's declared type is View; only presence is checked.
      View vHl = ViewBindings.findChildViewById(rootView, id);
      if (vHl == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The last lookup; passing it is what lets control fall through to the constructor call
      // below.
      id = R.id.vWaterMark;
      View vWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (vWaterMark == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeeded; the root itself is cast to PageRootViewGroup,
      // which throws ClassCastException if the inflated layout root is of another class.
      return new ActivityResultBinding((PageRootViewGroup) rootView, bottomMenuContainer,
          canvasAreaView, clAigc, clAigcBubble, clEnhanceBtContainer, ivAiGenerate, ivBack,
          ivEnhanceRecentTask, ivBelleDorYellowDot, ivHome, ivNext, ivSave, ivSettings, ivShare,
          llAiGenerateTips, zenteRioUiLayer, rlAdBanner, rlBottomFeatureBar, rlDownloadModel,
          rlEnhanceRecentTask, rlExtraContainer, rlNext, rlSave, rlSettings, rlShare, rlTopBar,
          rlUsingVipContainer, settingsBtnTutorialView, tvBtUltraHd, tvDebugExportTimeOverhead,
          tvDownloadAdvancedAi, tvResultTitle, vHightlight, vHl, vLine, vWaterMark);
    }
    // Turns the ID left from the failed step into its full resource name, in the package:id/entry
    // form, for the message; for example, a missing canvasAreaView reports a name ending in
    // id/canvasAreaView.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, matching the non-null guarantee
    // on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
