/*
 * Binds the recycle_item_test_statistics layout, a RelativeLayout root with one required regular
 * text view under the ID tv; inflate builds the tree and bind wraps it, throwing if that view is
 * absent.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RecycleItemTestStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the lookup of R.id.tv; the cast requires that view to be the regular text view class.
   */
  @NonNull
  public final AppUIRegularTextView tv;

  private RecycleItemTestStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppUIRegularTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and no attach.
   */
  @NonNull
  public static RecycleItemTestStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleItemTestStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the root handed to bind is the layout's own
    // RelativeLayout.
    View root = inflater.inflate(R.layout.recycle_item_test_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleItemTestStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error can name the first missing view.
    int id;
    // With a single lookup, a break here always reports R.id.tv.
    missingId: {
      id = R.id.tv;
      AppUIRegularTextView tv = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout; otherwise
      // ClassCastException is thrown.
      return new RecycleItemTestStatisticsBinding((RelativeLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
