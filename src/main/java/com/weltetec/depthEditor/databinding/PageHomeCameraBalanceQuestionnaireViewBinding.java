/*
 * Binds the three required children of the page_home_camera_balance_questionnaire_view layout, a
 * Lottie animation and two text views, to final fields under a RelativeLayout root. inflate builds
 * the tree and passes its root to bind. bind looks the children up by id in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageHomeCameraBalanceQuestionnaireViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LottieAnimationView lottieAnimView2;

  public final AppUIRegularTextView tvConnectUs;

  public final AppUIRegularTextView tvSubmit;

  /**
   * Private, so instances are created only by bind, after all three lookups succeed.
   */
  private PageHomeCameraBalanceQuestionnaireViewBinding(RelativeLayout rootView,
                                                        LottieAnimationView lottieAnimView2,
                                                        AppUIRegularTextView tvConnectUs,
                                                        AppUIRegularTextView tvSubmit) {
    this.rootView = rootView;
    this.lottieAnimView2 = lottieAnimView2;
    this.tvConnectUs = tvConnectUs;
    this.tvSubmit = tvSubmit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHomeCameraBalanceQuestionnaireViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false makes
   * the inflater return the layout root rather than parent.
   */
  public static PageHomeCameraBalanceQuestionnaireViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_home_camera_balance_questionnaire_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to RelativeLayout only in the constructor call, after the three lookups
   * succeed, so a root of another type fails there with ClassCastException.
   */
  public static PageHomeCameraBalanceQuestionnaireViewBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.lottieAnimView2;
      LottieAnimationView lottieAnimView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView2 == null) {
        break missingId;
      }

      id = R.id.tv_connect_us;
      AppUIRegularTextView tvConnectUs = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectUs == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppUIRegularTextView tvSubmit = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new PageHomeCameraBalanceQuestionnaireViewBinding((RelativeLayout) rootView,
          lottieAnimView2, tvConnectUs, tvSubmit);
    }
    // Reached only through a break, with id holding the failed lookup's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
