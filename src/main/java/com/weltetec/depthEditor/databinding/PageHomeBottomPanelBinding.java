/*
 * Binds the views of the page_home_bottom_panel layout to typed final fields, so callers reach
 * each panel, tab icon and label without their own lookups. Either inflate overload builds the
 * view tree from R.layout.page_home_bottom_panel and hands its root to bind. bind can also be
 * called directly on a view that is already inflated. It looks up every required child by id in a
 * fixed order and casts each one to the type its field declares. At the first id that resolves to
 * null it stops and throws a NullPointerException naming that id; otherwise the private
 * constructor stores the views, which stay fixed because every field is final.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.home.bottomPanel.EllipseView;
import com.prilaren.aecommon.text.AppUILightTextView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

/**
 * Holds one reference per bound view and has no behaviour beyond returning the root; all of its
 * state is set once, when bind constructs it.
 */
public final class PageHomeBottomPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it from the same view it uses for clBottomPanel, so both
   * fields point at one ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root view itself here, so this is the same object as
   * rootView and getRoot().
   */
  public final ConstraintLayout clBottomPanel;

  /**
   * Each remaining public field is a descendant found under the root by
   * ViewBindings.findChildViewById. None can be null once an instance exists, because bind throws
   * instead of constructing when a view is missing.
   */
  public final ConstraintLayout clFirstAndSecondPanel;

  public final ConstraintLayout clFirstAndSecondPanelBg;

  public final ConstraintLayout clHighLevelPanel;

  public final ConstraintLayout clLowLevelPanel;

  public final ConstraintLayout clLowLevelPanelEdit;

  public final ConstraintLayout clLowLevelTab1;

  public final ConstraintLayout clLowLevelTab2;

  public final ConstraintLayout clPanelEdit;

  public final ConstraintLayout clPanelPortrait;

  public final ConstraintLayout clPanelShoot;

  public final ConstraintLayout clSecondLevelTab1;

  public final ConstraintLayout clSecondLevelTab2;

  public final ConstraintLayout clSecondLevelTab3;

  public final ConstraintLayout clSecondLevelTab4;

  /**
   * Declared as LinearLayout although it shares the cl prefix with the ConstraintLayout fields.
   * bind casts the view with id cl_third_panel to LinearLayout, so in the layout that view must
   * stay a LinearLayout or a subclass of it, or bind fails with ClassCastException.
   */
  public final LinearLayout clThirdPanel;

  public final ConstraintLayout clThirdPanelTab1;

  public final ConstraintLayout clThirdPanelTab2;

  public final ConstraintLayout clThirdPanelTab3;

  public final ConstraintLayout clThirdPanelTab4;

  public final ImageView ivFunctionPanel;

  public final ImageView ivLowLevelStartEdit;

  public final ImageView ivLowLevelTab1;

  public final ImageView ivLowLevelTab2;

  /**
   * Typed as EllipseView rather than ImageView despite the iv prefix; the view with id iv_oval in
   * the layout has to be an EllipseView for the cast in bind to succeed.
   */
  public final EllipseView ivOval;

  public final ImageView ivSecondLevelTab1;

  public final ImageView ivSecondLevelTab2;

  public final ImageView ivSecondLevelTab3;

  public final ImageView ivSecondLevelTab4;

  public final ImageView ivStartEdit;

  public final ImageView ivStartPortrait;

  public final ImageView ivStartShoot;

  public final ImageView ivThirdPanelTab1;

  public final ImageView ivThirdPanelTab2;

  public final ImageView ivThirdPanelTab3;

  public final ImageView ivThirdPanelTab4;

  /**
   * The text fields use three text view classes from the aecommon library (Medium, Regular and
   * Light). For each id, the cast in bind must match the class the layout uses for that view.
   */
  public final AppUIMediumTextView tvEditTitle;

  public final AppUIMediumTextView tvLowLevelEditTitle;

  public final AppUIRegularTextView tvLowLevelTab1;

  public final AppUIRegularTextView tvLowLevelTab2;

  public final AppUIMediumTextView tvPortraitTitle;

  public final AppUIRegularTextView tvSecondLevelTab1;

  public final AppUIRegularTextView tvSecondLevelTab2;

  public final AppUIRegularTextView tvSecondLevelTab3;

  public final AppUIRegularTextView tvSecondLevelTab4;

  public final AppUIMediumTextView tvShootTitle;

  public final AppUILightTextView tvThirdPanelTab1;

  public final AppUILightTextView tvThirdPanelTab2;

  public final AppUILightTextView tvThirdPanelTab3;

  public final AppUILightTextView tvThirdPanelTab4;

  /**
   * Private, so instances come only from bind, which has already checked every view for null. Many
   * parameters share a type, so the compiler cannot catch two swapped arguments; the call in bind
   * must follow this parameter order exactly, or fields would silently hold the wrong views.
   */
  private PageHomeBottomPanelBinding(ConstraintLayout rootView,
                                     ConstraintLayout clBottomPanel,
                                     ConstraintLayout clFirstAndSecondPanel,
                                     ConstraintLayout clFirstAndSecondPanelBg,
                                     ConstraintLayout clHighLevelPanel,
                                     ConstraintLayout clLowLevelPanel,
                                     ConstraintLayout clLowLevelPanelEdit,
                                     ConstraintLayout clLowLevelTab1,
                                     ConstraintLayout clLowLevelTab2,
                                     ConstraintLayout clPanelEdit,
                                     ConstraintLayout clPanelPortrait,
                                     ConstraintLayout clPanelShoot,
                                     ConstraintLayout clSecondLevelTab1,
                                     ConstraintLayout clSecondLevelTab2,
                                     ConstraintLayout clSecondLevelTab3,
                                     ConstraintLayout clSecondLevelTab4,
                                     LinearLayout clThirdPanel,
                                     ConstraintLayout clThirdPanelTab1,
                                     ConstraintLayout clThirdPanelTab2,
                                     ConstraintLayout clThirdPanelTab3,
                                     ConstraintLayout clThirdPanelTab4,
                                     ImageView ivFunctionPanel,
                                     ImageView ivLowLevelStartEdit,
                                     ImageView ivLowLevelTab1,
                                     ImageView ivLowLevelTab2, EllipseView ivOval,
                                     ImageView ivSecondLevelTab1,
                                     ImageView ivSecondLevelTab2,
                                     ImageView ivSecondLevelTab3,
                                     ImageView ivSecondLevelTab4,
                                     ImageView ivStartEdit,
                                     ImageView ivStartPortrait,
                                     ImageView ivStartShoot,
                                     ImageView ivThirdPanelTab1,
                                     ImageView ivThirdPanelTab2,
                                     ImageView ivThirdPanelTab3,
                                     ImageView ivThirdPanelTab4,
                                     AppUIMediumTextView tvEditTitle,
                                     AppUIMediumTextView tvLowLevelEditTitle,
                                     AppUIRegularTextView tvLowLevelTab1,
                                     AppUIRegularTextView tvLowLevelTab2,
                                     AppUIMediumTextView tvPortraitTitle,
                                     AppUIRegularTextView tvSecondLevelTab1,
                                     AppUIRegularTextView tvSecondLevelTab2,
                                     AppUIRegularTextView tvSecondLevelTab3,
                                     AppUIRegularTextView tvSecondLevelTab4,
                                     AppUIMediumTextView tvShootTitle,
                                     AppUILightTextView tvThirdPanelTab1,
                                     AppUILightTextView tvThirdPanelTab2,
                                     AppUILightTextView tvThirdPanelTab3,
                                     AppUILightTextView tvThirdPanelTab4) {
    // Plain assignments with no checks; all validation happens in bind before this runs.
    this.rootView = rootView;
    this.clBottomPanel = clBottomPanel;
    this.clFirstAndSecondPanel = clFirstAndSecondPanel;
    this.clFirstAndSecondPanelBg = clFirstAndSecondPanelBg;
    this.clHighLevelPanel = clHighLevelPanel;
    this.clLowLevelPanel = clLowLevelPanel;
    this.clLowLevelPanelEdit = clLowLevelPanelEdit;
    this.clLowLevelTab1 = clLowLevelTab1;
    this.clLowLevelTab2 = clLowLevelTab2;
    this.clPanelEdit = clPanelEdit;
    this.clPanelPortrait = clPanelPortrait;
    this.clPanelShoot = clPanelShoot;
    this.clSecondLevelTab1 = clSecondLevelTab1;
    this.clSecondLevelTab2 = clSecondLevelTab2;
    this.clSecondLevelTab3 = clSecondLevelTab3;
    this.clSecondLevelTab4 = clSecondLevelTab4;
    this.clThirdPanel = clThirdPanel;
    this.clThirdPanelTab1 = clThirdPanelTab1;
    this.clThirdPanelTab2 = clThirdPanelTab2;
    this.clThirdPanelTab3 = clThirdPanelTab3;
    this.clThirdPanelTab4 = clThirdPanelTab4;
    this.ivFunctionPanel = ivFunctionPanel;
    this.ivLowLevelStartEdit = ivLowLevelStartEdit;
    this.ivLowLevelTab1 = ivLowLevelTab1;
    this.ivLowLevelTab2 = ivLowLevelTab2;
    this.ivOval = ivOval;
    this.ivSecondLevelTab1 = ivSecondLevelTab1;
    this.ivSecondLevelTab2 = ivSecondLevelTab2;
    this.ivSecondLevelTab3 = ivSecondLevelTab3;
    this.ivSecondLevelTab4 = ivSecondLevelTab4;
    this.ivStartEdit = ivStartEdit;
    this.ivStartPortrait = ivStartPortrait;
    this.ivStartShoot = ivStartShoot;
    this.ivThirdPanelTab1 = ivThirdPanelTab1;
    this.ivThirdPanelTab2 = ivThirdPanelTab2;
    this.ivThirdPanelTab3 = ivThirdPanelTab3;
    this.ivThirdPanelTab4 = ivThirdPanelTab4;
    this.tvEditTitle = tvEditTitle;
    this.tvLowLevelEditTitle = tvLowLevelEditTitle;
    this.tvLowLevelTab1 = tvLowLevelTab1;
    this.tvLowLevelTab2 = tvLowLevelTab2;
    this.tvPortraitTitle = tvPortraitTitle;
    this.tvSecondLevelTab1 = tvSecondLevelTab1;
    this.tvSecondLevelTab2 = tvSecondLevelTab2;
    this.tvSecondLevelTab3 = tvSecondLevelTab3;
    this.tvSecondLevelTab4 = tvSecondLevelTab4;
    this.tvShootTitle = tvShootTitle;
    this.tvThirdPanelTab1 = tvThirdPanelTab1;
    this.tvThirdPanelTab2 = tvThirdPanelTab2;
    this.tvThirdPanelTab3 = tvThirdPanelTab3;
    this.tvThirdPanelTab4 = tvThirdPanelTab4;
  }

  /**
   * Returns the covariant ConstraintLayout type, so callers can use ConstraintLayout methods on
   * the root without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent. The caller must add getRoot() to a hierarchy itself.
   */
  public static PageHomeBottomPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * at addView; when attachToParent is false, parent may be null.
   */
  public static PageHomeBottomPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. The inflater still uses parent to build
    // the root's layout params, but it returns the inflated root rather than parent, so bind below
    // receives the layout root.
    View root = inflater.inflate(R.layout.page_home_bottom_panel, parent, false);
    // Attachment is done here by hand, after inflation and before bind, so when attachToParent is
    // true the returned binding's root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required view surfaces here as the NullPointerException from bind, which runs
    // after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The root must itself be a
   * ConstraintLayout. The children are then looked up in sequence, and the first missing one
   * aborts the whole bind.
   */
  public static PageHomeBottomPanelBinding bind(View rootView) {
    // The cast happens before any lookup, so a root of another type fails with ClassCastException
    // at once. The same view is passed later as both the root and clBottomPanel.
    ConstraintLayout clBottomPanelView = (ConstraintLayout) rootView;
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed; the code after the block turns that id into a readable name.
    int id;
    // The labeled block serves as a jump target. A break leaves the block, skips the return and
    // falls into the error path; normal completion never reaches that path, because the block ends
    // in a return.
    missingId:
    {
      // Each step assigns id before its lookup, not after. Reversing that order would make the
      // error message name the previous view instead of the missing one.
      id = R.id.cl_first_and_second_panel;
      // findChildViewById searches below rootView for the id, and a null result means the layout
      // lacks it. A view that exists but has another class passes the null check and instead
      // throws ClassCastException at the cast.
      ConstraintLayout clFirstAndSecondPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      // The first null ends the scan and later views are not looked up, so only one missing id is
      // reported even when several are absent.
      if (clFirstAndSecondPanel == null) {
        break missingId;
      }

      id = R.id.cl_first_and_second_panel_bg;
      ConstraintLayout clFirstAndSecondPanelBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFirstAndSecondPanelBg == null) {
        break missingId;
      }

      id = R.id.cl_high_level_panel;
      ConstraintLayout clHighLevelPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHighLevelPanel == null) {
        break missingId;
      }

      id = R.id.cl_low_level_panel;
      ConstraintLayout clLowLevelPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLowLevelPanel == null) {
        break missingId;
      }

      id = R.id.cl_low_level_panel_edit;
      ConstraintLayout clLowLevelPanelEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLowLevelPanelEdit == null) {
        break missingId;
      }

      id = R.id.cl_low_level_tab1;
      ConstraintLayout clLowLevelTab1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLowLevelTab1 == null) {
        break missingId;
      }

      id = R.id.cl_low_level_tab2;
      ConstraintLayout clLowLevelTab2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLowLevelTab2 == null) {
        break missingId;
      }

      id = R.id.cl_panel_edit;
      ConstraintLayout clPanelEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPanelEdit == null) {
        break missingId;
      }

      id = R.id.cl_panel_portrait;
      ConstraintLayout clPanelPortrait = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPanelPortrait == null) {
        break missingId;
      }

      id = R.id.cl_panel_shoot;
      ConstraintLayout clPanelShoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPanelShoot == null) {
        break missingId;
      }

      id = R.id.cl_second_level_tab1;
      ConstraintLayout clSecondLevelTab1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondLevelTab1 == null) {
        break missingId;
      }

      id = R.id.cl_second_level_tab2;
      ConstraintLayout clSecondLevelTab2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondLevelTab2 == null) {
        break missingId;
      }

      id = R.id.cl_second_level_tab3;
      ConstraintLayout clSecondLevelTab3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondLevelTab3 == null) {
        break missingId;
      }

      id = R.id.cl_second_level_tab4;
      ConstraintLayout clSecondLevelTab4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondLevelTab4 == null) {
        break missingId;
      }

      // The only lookup in this run that is cast to LinearLayout; the container lookups around it
      // expect ConstraintLayout.
      id = R.id.cl_third_panel;
      LinearLayout clThirdPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThirdPanel == null) {
        break missingId;
      }

      id = R.id.cl_third_panel_tab1;
      ConstraintLayout clThirdPanelTab1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThirdPanelTab1 == null) {
        break missingId;
      }

      id = R.id.cl_third_panel_tab2;
      ConstraintLayout clThirdPanelTab2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThirdPanelTab2 == null) {
        break missingId;
      }

      id = R.id.cl_third_panel_tab3;
      ConstraintLayout clThirdPanelTab3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThirdPanelTab3 == null) {
        break missingId;
      }

      id = R.id.cl_third_panel_tab4;
      ConstraintLayout clThirdPanelTab4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThirdPanelTab4 == null) {
        break missingId;
      }

      // The image lookups follow the container lookups. The order only decides which missing id is
      // reported first; when every view is present, it does not change the result.
      id = R.id.iv_function_panel;
      ImageView ivFunctionPanel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionPanel == null) {
        break missingId;
      }

      id = R.id.iv_low_level_start_edit;
      ImageView ivLowLevelStartEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowLevelStartEdit == null) {
        break missingId;
      }

      id = R.id.iv_low_level_tab1;
      ImageView ivLowLevelTab1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowLevelTab1 == null) {
        break missingId;
      }

      id = R.id.iv_low_level_tab2;
      ImageView ivLowLevelTab2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLowLevelTab2 == null) {
        break missingId;
      }

      id = R.id.iv_oval;
      // Cast to EllipseView, so the view with id iv_oval must be that class or a subclass of it.
      EllipseView ivOval = (EllipseView) ViewBindings.findChildViewById(rootView, id);
      if (ivOval == null) {
        break missingId;
      }

      id = R.id.iv_second_level_tab1;
      ImageView ivSecondLevelTab1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLevelTab1 == null) {
        break missingId;
      }

      id = R.id.iv_second_level_tab2;
      ImageView ivSecondLevelTab2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLevelTab2 == null) {
        break missingId;
      }

      id = R.id.iv_second_level_tab3;
      ImageView ivSecondLevelTab3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLevelTab3 == null) {
        break missingId;
      }

      id = R.id.iv_second_level_tab4;
      ImageView ivSecondLevelTab4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecondLevelTab4 == null) {
        break missingId;
      }

      id = R.id.iv_start_edit;
      ImageView ivStartEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartEdit == null) {
        break missingId;
      }

      id = R.id.iv_start_portrait;
      ImageView ivStartPortrait = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartPortrait == null) {
        break missingId;
      }

      id = R.id.iv_start_shoot;
      ImageView ivStartShoot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStartShoot == null) {
        break missingId;
      }

      id = R.id.iv_third_panel_tab1;
      ImageView ivThirdPanelTab1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPanelTab1 == null) {
        break missingId;
      }

      id = R.id.iv_third_panel_tab2;
      ImageView ivThirdPanelTab2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPanelTab2 == null) {
        break missingId;
      }

      id = R.id.iv_third_panel_tab3;
      ImageView ivThirdPanelTab3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPanelTab3 == null) {
        break missingId;
      }

      id = R.id.iv_third_panel_tab4;
      ImageView ivThirdPanelTab4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThirdPanelTab4 == null) {
        break missingId;
      }

      // Title and label lookups come last, and each cast to an aecommon text class must match the
      // class the layout uses for that id.
      id = R.id.tv_edit_title;
      AppUIMediumTextView tvEditTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_low_level_edit_title;
      AppUIMediumTextView tvLowLevelEditTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowLevelEditTitle == null) {
        break missingId;
      }

      id = R.id.tv_low_level_tab1;
      AppUIRegularTextView tvLowLevelTab1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowLevelTab1 == null) {
        break missingId;
      }

      id = R.id.tv_low_level_tab2;
      AppUIRegularTextView tvLowLevelTab2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLowLevelTab2 == null) {
        break missingId;
      }

      id = R.id.tv_portrait_title;
      AppUIMediumTextView tvPortraitTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitTitle == null) {
        break missingId;
      }

      id = R.id.tv_second_level_tab1;
      AppUIRegularTextView tvSecondLevelTab1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelTab1 == null) {
        break missingId;
      }

      id = R.id.tv_second_level_tab2;
      AppUIRegularTextView tvSecondLevelTab2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelTab2 == null) {
        break missingId;
      }

      id = R.id.tv_second_level_tab3;
      AppUIRegularTextView tvSecondLevelTab3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelTab3 == null) {
        break missingId;
      }

      id = R.id.tv_second_level_tab4;
      AppUIRegularTextView tvSecondLevelTab4 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelTab4 == null) {
        break missingId;
      }

      id = R.id.tv_shoot_title;
      AppUIMediumTextView tvShootTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShootTitle == null) {
        break missingId;
      }

      id = R.id.tv_third_panel_tab1;
      AppUILightTextView tvThirdPanelTab1 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPanelTab1 == null) {
        break missingId;
      }

      id = R.id.tv_third_panel_tab2;
      AppUILightTextView tvThirdPanelTab2 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPanelTab2 == null) {
        break missingId;
      }

      id = R.id.tv_third_panel_tab3;
      AppUILightTextView tvThirdPanelTab3 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPanelTab3 == null) {
        break missingId;
      }

      id = R.id.tv_third_panel_tab4;
      AppUILightTextView tvThirdPanelTab4 = (AppUILightTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPanelTab4 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is cast again for the
      // root parameter, and clBottomPanelView supplies the same object as the next argument; the
      // remaining arguments follow the constructor's parameter order.
      return new PageHomeBottomPanelBinding((ConstraintLayout) rootView, clBottomPanelView,
          clFirstAndSecondPanel, clFirstAndSecondPanelBg, clHighLevelPanel, clLowLevelPanel,
          clLowLevelPanelEdit, clLowLevelTab1, clLowLevelTab2, clPanelEdit, clPanelPortrait,
          clPanelShoot, clSecondLevelTab1, clSecondLevelTab2, clSecondLevelTab3, clSecondLevelTab4,
          clThirdPanel, clThirdPanelTab1, clThirdPanelTab2, clThirdPanelTab3, clThirdPanelTab4,
          ivFunctionPanel, ivLowLevelStartEdit, ivLowLevelTab1, ivLowLevelTab2, ivOval,
          ivSecondLevelTab1, ivSecondLevelTab2, ivSecondLevelTab3, ivSecondLevelTab4, ivStartEdit,
          ivStartPortrait, ivStartShoot, ivThirdPanelTab1, ivThirdPanelTab2, ivThirdPanelTab3,
          ivThirdPanelTab4, tvEditTitle, tvLowLevelEditTitle, tvLowLevelTab1, tvLowLevelTab2,
          tvPortraitTitle, tvSecondLevelTab1, tvSecondLevelTab2, tvSecondLevelTab3,
          tvSecondLevelTab4, tvShootTitle, tvThirdPanelTab1, tvThirdPanelTab2, tvThirdPanelTab3,
          tvThirdPanelTab4);
    }
    // Reachable only through a break, with id still holding the failed lookup's id.
    // getResourceName turns it into the package:type/entry form, so a missing cl_panel_edit, for
    // example, is reported with a name ending in id/cl_panel_edit.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a binding with an unbound field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
