/*
 * Binds the views of the activity_magic_enhance_process layout to typed final fields so callers
 * reach them without repeated lookups. Both inflate overloads lead into bind. bind looks up
 * thirteen child ids in a fixed order, casts each one to its declared type and passes them all to
 * the private constructor. A binding exists only when every listed view was found, and the first
 * absent id ends the lookup with a NullPointerException naming that id. The instance holds no
 * other state, and its fields are set once in the constructor.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

import org.libpag.PAGView;

public final class ActivityElvoLiaProcessBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final ConstraintLayout clProcessingText;

  @NonNull
  public final ConstraintLayout clRetry;

  @NonNull
  public final ConstraintLayout clTopMenu;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivEnhanceCanvasArea;

  @NonNull
  public final PAGView pvPlayer;

  @NonNull
  public final AppUIRegularTextView tvCancel;

  @NonNull
  public final AppUIRegularTextView tvProgress;

  /**
   * The only text view here typed as AppUISemiBoldTextView; the other four use
   * AppUIRegularTextView, and bind casts each view to exactly its field's type.
   */
  @NonNull
  public final AppUISemiBoldTextView tvStage;

  @NonNull
  public final AppUIRegularTextView tvViewLater;

  @NonNull
  public final AppUIRegularTextView tvWaitingText;

  /**
   * Held as a plain View, so bind applies no cast and any view class at v_bottom is accepted.
   */
  @NonNull
  public final View vBottom;

  /**
   * Called only from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private ActivityElvoLiaProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn, @NonNull ConstraintLayout clProcessingText,
      @NonNull ConstraintLayout clRetry, @NonNull ConstraintLayout clTopMenu,
      @NonNull ImageView ivCancel, @NonNull ImageView ivEnhanceCanvasArea,
      @NonNull PAGView pvPlayer, @NonNull AppUIRegularTextView tvCancel,
      @NonNull AppUIRegularTextView tvProgress, @NonNull AppUISemiBoldTextView tvStage,
      @NonNull AppUIRegularTextView tvViewLater, @NonNull AppUIRegularTextView tvWaitingText,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.clProcessingText = clProcessingText;
    this.clRetry = clRetry;
    this.clTopMenu = clTopMenu;
    this.ivCancel = ivCancel;
    this.ivEnhanceCanvasArea = ivEnhanceCanvasArea;
    this.pvPlayer = pvPlayer;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
    this.tvStage = tvStage;
    this.tvViewLater = tvViewLater;
    this.tvWaitingText = tvWaitingText;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes have no container to resolve against,
   * and the view is returned unattached.
   */
  @NonNull
  public static ActivityElvoLiaProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElvoLiaProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout parameters. Attaching is done by hand
    // below, so bind still receives the inflated root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_magic_enhance_process, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElvoLiaProcessBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_btn;
      // Each result is cast before its null check, so a view of the wrong class throws
      // ClassCastException at once, while a missing view yields null and breaks out.
      ConstraintLayout clBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_processing_text;
      ConstraintLayout clProcessingText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProcessingText == null) {
        break missingId;
      }

      id = R.id.cl_retry;
      ConstraintLayout clRetry = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRetry == null) {
        break missingId;
      }

      id = R.id.cl_top_menu;
      ConstraintLayout clTopMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopMenu == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_enhance_canvas_area;
      ImageView ivEnhanceCanvasArea = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEnhanceCanvasArea == null) {
        break missingId;
      }

      id = R.id.pv_player;
      PAGView pvPlayer = (PAGView) ViewBindings.findChildViewById(rootView, id);
      if (pvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppUIRegularTextView tvCancel = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      AppUIRegularTextView tvProgress = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_stage;
      AppUISemiBoldTextView tvStage = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStage == null) {
        break missingId;
      }

      id = R.id.tv_view_later;
      AppUIRegularTextView tvViewLater = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewLater == null) {
        break missingId;
      }

      id = R.id.tv_waiting_text;
      AppUIRegularTextView tvWaitingText = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingText == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded. The root cast comes last, so missing
      // children are reported before a wrong root type.
      return new ActivityElvoLiaProcessBinding((ConstraintLayout) rootView, clBtn,
          clProcessingText, clRetry, clTopMenu, ivCancel, ivEnhanceCanvasArea, pvPlayer, tvCancel,
          tvProgress, tvStage, tvViewLater, tvWaitingText, vBottom);
    }
    // id still holds the id that failed. For example, if the third lookup returns null,
    // getResourceName yields a package:id/cl_retry style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
