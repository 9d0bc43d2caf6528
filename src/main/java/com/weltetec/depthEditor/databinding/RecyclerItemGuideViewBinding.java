/*
 * Binds a guide page row that shows a picture, a description and a next label on a
 * ConstraintLayout root. Callers get a binding through either inflate method or by calling bind on
 * a view that already exists. bind checks the three children in order and either returns a binding
 * in which every field is filled or throws naming the first missing view. getRoot returns the root
 * that was passed in.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;
import com.prilaren.aecommon.text.AppUISemiBoldTextView;

public final class RecyclerItemGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final AppUIRegularTextView tvDesc;

  @NonNull
  public final AppUISemiBoldTextView tvNext;

  private RecyclerItemGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic, @NonNull AppUIRegularTextView tvDesc,
      @NonNull AppUISemiBoldTextView tvNext) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches the view, because it passes a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here; adding the view to it is
    // done separately below.
    View root = inflater.inflate(R.layout.recycler_item_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemGuideViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The block label is reused later as a local String name, which is legal because labels have
    // their own namespace.
    missingId: {
      id = 2131363220;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = 2131364960;
      AppUIRegularTextView tvDesc = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131365192;
      AppUISemiBoldTextView tvNext = (AppUISemiBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The constructor runs only after all three lookups have returned non-null, so every public
      // field is set.
      return new RecyclerItemGuideViewBinding((ConstraintLayout) rootView, ivPic, tvDesc, tvNext);
    }
    // id names the child whose lookup just failed. For example, if the picture and the description
    // are found but the next label is not, the last assigned value is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
