/*
 * Binds a layout with a ConstraintLayout root to a Guideline, a LinearLayout and a tip text view.
 * inflate loads page_camera_overlay_tip_camera_guide_view1 and hands its root to bind, which
 * resolves the three children by id and throws if any one is missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

import androidx.viewbinding.ViewBindings;

public final class PageCameraZenteRioCameraGuideView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final AppUIRegularTextView tvTip;

  private PageCameraZenteRioCameraGuideView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull LinearLayout llTips,
      @NonNull AppUIRegularTextView tvTip) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.llTips = llTips;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraZenteRioCameraGuideView1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraZenteRioCameraGuideView1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout loaded here, page_camera_overlay_tip_camera_guide_view1, does not follow this
    // class's name. It is inflated without attaching, so the returned view is its root, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.page_camera_overlay_tip_camera_guide_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraZenteRioCameraGuideView1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and names the missing
    // view.
    int id;
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppUIRegularTextView tvTip = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when guideline1, llTips and tvTip were all found; the root cast needs a
      // ConstraintLayout.
      return new PageCameraZenteRioCameraGuideView1Binding((ConstraintLayout) rootView, guideline1,
          llTips, tvTip);
    }
    // Turns the failed id into its resource name so the NullPointerException message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
