/*
 * Holds typed references to the nineteen required views of the page_depth_fix_canvas_view layout
 * under a ConstraintLayout root. Among them are the DepthPickerView, a LottieAnimationView,
 * several ImageView buttons, six text views, a gradient bar and four painting border views.
 * inflate builds the tree and passes its root to bind, which looks up all nineteen ids in one
 * fixed nested order. bind builds the holder only when none is missing, and otherwise throws
 * naming the first absent id. The constructor is private and fed only by bind, so every public
 * field is assigned once and is non-null for the life of the holder.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.ralriLio.canvas.DepthPickerView;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageRalriLioCanvasViewBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; bind casts the passed view
   * to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDepthColorTypeSwitch;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * An app-specific view class. bind casts whatever view carries R.id.depthPickerView to it, so a
   * layout change to another class fails with ClassCastException in bind.
   */
  @NonNull
  public final DepthPickerView depthPickerView;

  @NonNull
  public final ImageView ivBtnMagnify;

  @NonNull
  public final ImageView ivBtnShrink;

  /**
   * Comes from the Lottie library, so the layout must declare this id on a LottieAnimationView or
   * a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lavBrushPaintTutorial;

  @NonNull
  public final FrameLayout magnifierFrameRect;

  /**
   * Fields typed as plain View, such as this one, the gradient bar and the border views, take no
   * cast in bind and accept any view class the layout uses.
   */
  @NonNull
  public final View paintingIndicator;

  @NonNull
  public final AppUIMediumTextView tvBrushPaintTutorial;

  @NonNull
  public final AppUIMediumTextView tvCloneTip;

  /**
   * tvCloneTip, tvFar and tvNear are AppUIMediumTextView, but this field and tvPreview are
   * AppUIRegularTextView. The casts in bind require the layout to match each one.
   */
  @NonNull
  public final AppUIRegularTextView tvRalriLioTip;

  @NonNull
  public final AppUIMediumTextView tvFar;

  @NonNull
  public final AppUIMediumTextView tvNear;

  @NonNull
  public final AppUIRegularTextView tvPreview;

  @NonNull
  public final View vGradientBar;

  @NonNull
  public final View vPaintingBottomBorder;

  @NonNull
  public final View vPaintingEndBorder;

  @NonNull
  public final View vPaintingStartBorder;

  @NonNull
  public final View vPaintingTopBorder;

  /**
   * Private, so instances only come from bind, which passes its arguments in the same order as its
   * lookups. Several neighbouring parameters share a type, such as the four border Views, so any
   * change here must keep the argument order in bind in step.
   */
  private PageRalriLioCanvasViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDepthColorTypeSwitch, @NonNull ConstraintLayout clMenu,
      @NonNull DepthPickerView depthPickerView, @NonNull ImageView ivBtnMagnify,
      @NonNull ImageView ivBtnShrink, @NonNull LottieAnimationView lavBrushPaintTutorial,
      @NonNull FrameLayout magnifierFrameRect, @NonNull View paintingIndicator,
      @NonNull AppUIMediumTextView tvBrushPaintTutorial, @NonNull AppUIMediumTextView tvCloneTip,
      @NonNull AppUIRegularTextView tvRalriLioTip, @NonNull AppUIMediumTextView tvFar,
      @NonNull AppUIMediumTextView tvNear, @NonNull AppUIRegularTextView tvPreview,
      @NonNull View vGradientBar, @NonNull View vPaintingBottomBorder,
      @NonNull View vPaintingEndBorder, @NonNull View vPaintingStartBorder,
      @NonNull View vPaintingTopBorder) {
    this.rootView = rootView;
    this.btnDepthColorTypeSwitch = btnDepthColorTypeSwitch;
    this.clMenu = clMenu;
    this.depthPickerView = depthPickerView;
    this.ivBtnMagnify = ivBtnMagnify;
    this.ivBtnShrink = ivBtnShrink;
    this.lavBrushPaintTutorial = lavBrushPaintTutorial;
    this.magnifierFrameRect = magnifierFrameRect;
    this.paintingIndicator = paintingIndicator;
    this.tvBrushPaintTutorial = tvBrushPaintTutorial;
    this.tvCloneTip = tvCloneTip;
    this.tvRalriLioTip = tvRalriLioTip;
    this.tvFar = tvFar;
    this.tvNear = tvNear;
    this.tvPreview = tvPreview;
    this.vGradientBar = vGradientBar;
    this.vPaintingBottomBorder = vPaintingBottomBorder;
    this.vPaintingEndBorder = vPaintingEndBorder;
    this.vPaintingStartBorder = vPaintingStartBorder;
    this.vPaintingTopBorder = vPaintingTopBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageRalriLioCanvasViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageRalriLioCanvasViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not handed to the inflater: inflating against parent with false only
    // applies parent's layout params. The addView below does the attaching, which fails on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_depth_fix_canvas_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageRalriLioCanvasViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // All the nested null checks sit inside this labelled block. The first failed check skips
    // every later lookup and falls through to the throw, with id naming that view. For example, if
    // the first eight views are found and tvBrushPaintTutorial is missing, id equals
    // R.id.tvBrushPaintTutorial and none of the ten views after it is looked up.
    missingId: {
      id = R.id.btnDepthColorTypeSwitch;

      // findChildViewById looks only among the views under rootView, not at rootView itself. It
      // returns null when nothing matches, which drives the checks below.
      ImageView btnDepthColorTypeSwitch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnDepthColorTypeSwitch);
      if (btnDepthColorTypeSwitch != null) {
        id = R.id.clMenu;

        ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clMenu);
        if (clMenu != null) {
          id = R.id.depthPickerView;

          DepthPickerView depthPickerView = (DepthPickerView) ViewBindings.findChildViewById(rootView, R.id.depthPickerView);
          if (depthPickerView != null) {
            id = R.id.ivBtnMagnify;

            ImageView ivBtnMagnify = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBtnMagnify);
            if (ivBtnMagnify != null) {
              id = R.id.ivBtnShrink;

              ImageView ivBtnShrink = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBtnShrink);
              if (ivBtnShrink != null) {
                id = R.id.lavBrushPaintTutorial;

                LottieAnimationView lavBrushPaintTutorial = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lavBrushPaintTutorial);
                if (lavBrushPaintTutorial != null) {
                  id = R.id.magnifierFrameRect;

                  FrameLayout magnifierFrameRect = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.magnifierFrameRect);
                  if (magnifierFrameRect != null) {
                    id = R.id.paintingIndicator;

                    View paintingIndicator = ViewBindings.findChildViewById(rootView, R.id.paintingIndicator);
                    if (paintingIndicator != null) {
                      id = R.id.tvBrushPaintTutorial;

                      AppUIMediumTextView tvBrushPaintTutorial = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tvBrushPaintTutorial);
                      if (tvBrushPaintTutorial != null) {
                        id = R.id.tvCloneTip;

                        AppUIMediumTextView tvCloneTip = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tvCloneTip);
                        if (tvCloneTip != null) {
                          id = R.id.tvRalriLioTip;

                          AppUIRegularTextView tvRalriLioTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvRalriLioTip);
                          if (tvRalriLioTip != null) {
                            id = R.id.tvFar;

                            AppUIMediumTextView tvFar = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tvFar);
                            if (tvFar != null) {
                              id = R.id.tvNear;

                              AppUIMediumTextView tvNear = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tvNear);
                              if (tvNear != null) {
                                id = R.id.tvPreview;

                                AppUIRegularTextView tvPreview = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvPreview);
                                if (tvPreview != null) {
                                  id = R.id.vGradientBar;

                                  View vGradientBar = ViewBindings.findChildViewById(rootView, R.id.vGradientBar);
                                  if (vGradientBar != null) {
                                    id = R.id.vPaintingBottomBorder;

                                    View vPaintingBottomBorder = ViewBindings.findChildViewById(rootView, R.id.vPaintingBottomBorder);
                                    if (vPaintingBottomBorder != null) {
                                      id = R.id.vPaintingEndBorder;

                                      View vPaintingEndBorder = ViewBindings.findChildViewById(rootView, R.id.vPaintingEndBorder);
                                      if (vPaintingEndBorder != null) {
                                        id = R.id.vPaintingStartBorder;

                                        View vPaintingStartBorder = ViewBindings.findChildViewById(rootView, R.id.vPaintingStartBorder);
                                        if (vPaintingStartBorder != null) {
                                          id = R.id.vPaintingTopBorder;

                                          View vPaintingTopBorder = ViewBindings.findChildViewById(rootView, R.id.vPaintingTopBorder);
                                          if (vPaintingTopBorder != null) {
                                            // Reached only when all nineteen lookups succeeded.
                                            // The cast requires the root passed to bind to be a
                                            // ConstraintLayout, else it throws ClassCastException.
                                            return new PageRalriLioCanvasViewBinding((ConstraintLayout) rootView,
                                                btnDepthColorTypeSwitch, clMenu, depthPickerView,
                                                ivBtnMagnify, ivBtnShrink, lavBrushPaintTutorial,
                                                magnifierFrameRect, paintingIndicator, tvBrushPaintTutorial,
                                                tvCloneTip, tvRalriLioTip, tvFar, tvNear, tvPreview,
                                                vGradientBar, vPaintingBottomBorder, vPaintingEndBorder,
                                                vPaintingStartBorder, vPaintingTopBorder);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Resolves the last recorded id to its full package:type/entry name for the message. The
    // method throws a NullPointerException rather than returning null, which keeps the @NonNull
    // contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
