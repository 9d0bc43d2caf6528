/*
 * Binds the page_result_no_exif_detected_tip_dialog_view layout to its ConstraintLayout root and
 * two CommonDialogBtnYellowTextView fields, btnOk and btnWhatIsExif. Both inflate methods end in
 * bind, which finds btn_ok and then btn_what_is_exif, and throws naming the first one missing.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;

public final class PageResultNoExifDetectedTipDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  @NonNull
  public final CommonDialogBtnYellowTextView btnWhatIsExif;

  /**
   * Private, so every instance comes from bind with both views already found non-null.
   */
  private PageResultNoExifDetectedTipDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull CommonDialogBtnYellowTextView btnWhatIsExif) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnWhatIsExif = btnWhatIsExif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageResultNoExifDetectedTipDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultNoExifDetectedTipDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root itself; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.page_result_no_exif_detected_tip_dialog_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultNoExifDetectedTipDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_ok is checked first, so if both ids are absent the exception names btn_ok.
      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_what_is_exif;
      CommonDialogBtnYellowTextView btnWhatIsExif = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWhatIsExif == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // here.
      return new PageResultNoExifDetectedTipDialogViewBinding((ConstraintLayout) rootView, btnOk,
          btnWhatIsExif);
    }
    // The id left in id is the one whose lookup failed; getResourceName turns it into a readable
    // name, or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
