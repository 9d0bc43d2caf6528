/*
 * Inflates the purchase motivational-rate success dialog layout and keeps typed references to its
 * RelativeLayout root, an ImageView, a LinearLayout and two AppUIRegularTextView children. Both
 * inflate paths run through bind, which resolves the four children by id in order and either
 * returns a fully populated binding or throws naming the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogPagePurchaseMotivationalRateSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIRegularTextView tvSure;

  private DialogPagePurchaseMotivationalRateSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmoji, @NonNull LinearLayout llCenterContainer,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIRegularTextView tvSure) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
    this.llCenterContainer = llCenterContainer;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is kept unattached so the inflated root, not parent, reaches bind, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_page_purchase_motivational_rate_success, parent, false);
    // A non-null parent is required in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPagePurchaseMotivationalRateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the error path, and id then holds the
    // child that was not found.
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // A view found under the root but of another type fails with ClassCastException at these
      // casts, not with the missing-view error.
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppUIRegularTextView tvSure = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogPagePurchaseMotivationalRateSuccessBinding((RelativeLayout) rootView, ivEmoji,
          llCenterContainer, tvContent, tvSure);
    }
    // For example, without iv_emoji the very first lookup breaks, none of the others runs, and the
    // message names iv_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
