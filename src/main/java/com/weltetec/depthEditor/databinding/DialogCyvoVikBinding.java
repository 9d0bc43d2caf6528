/*
 * Binds the views of the dialog_urgent_notice layout to typed fields so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds nine required children by ID, casts each to its declared type and hands
 * them with the root to the private constructor. Because the constructor is private and bind calls
 * it only after every lookup has succeeded, every field of a binding is non-null; a missing child
 * makes bind throw a NullPointerException instead.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIMediumTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class DialogCyvoVikBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddressText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCopyEmailAddress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppUIRegularTextView tvAddress;

  @NonNull
  public final AppUIRegularTextView tvAddressTitle;

  @NonNull
  public final AppUIRegularTextView tvContent;

  @NonNull
  public final AppUIMediumTextView tvTitle;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and any view class
   * carrying this ID is accepted.
   */
  @NonNull
  public final View vLine;

  private DialogCyvoVikBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddressText, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCopyEmailAddress, @NonNull ScrollView scrollView,
      @NonNull AppUIRegularTextView tvAddress, @NonNull AppUIRegularTextView tvAddressTitle,
      @NonNull AppUIRegularTextView tvContent, @NonNull AppUIMediumTextView tvTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clAddressText = clAddressText;
    this.ivBack = ivBack;
    this.llCopyEmailAddress = llCopyEmailAddress;
    this.scrollView = scrollView;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCyvoVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCyvoVikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params from it.
    // Attaching is left to the next lines, so the view returned here is always the layout root and
    // never the parent.
    View root = inflater.inflate(R.layout.dialog_urgent_notice, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCyvoVikBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps past the return to the error code, and id still holds the ID that was just
    // tried. For example, if cl_address_text is found but iv_back is not, id equals R.id.iv_back
    // when the throw runs.
    missingId: {
      id = R.id.cl_address_text;
      ConstraintLayout clAddressText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddressText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_copy_email_address;
      LinearLayout llCopyEmailAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCopyEmailAddress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AppUIRegularTextView tvAddress = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      AppUIRegularTextView tvAddressTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppUIRegularTextView tvContent = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIMediumTextView tvTitle = (AppUIMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast runs only after all nine children were found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the NullPointerException
      // below.
      return new DialogCyvoVikBinding((ConstraintLayout) rootView, clAddressText, ivBack,
          llCopyEmailAddress, scrollView, tvAddress, tvAddressTitle, tvContent, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
