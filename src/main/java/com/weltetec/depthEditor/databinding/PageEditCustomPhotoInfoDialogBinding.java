/*
 * Gives typed access to the seventeen child views of the page_edit_custom_photo_info_dialog
 * layout. These are cancel and OK buttons, an input container, the EditTexts etAperture, etFocal,
 * etIso and etShutter, an ImageView ivVip, three split text views, five further text views and a
 * title. inflate inflates the layout and passes its root to bind, which checks each id in field
 * order and builds the binding only when every one resolves. A binding is therefore either
 * complete or not returned at all; on the first missing id bind throws a NullPointerException
 * carrying that id's resource name.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnGrayTextView;
import com.weltetec.depthEditor.app.commonViews.CommonDialogBtnYellowTextView;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class PageEditCustomPhotoInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonDialogBtnGrayTextView btnCancel;

  @NonNull
  public final CommonDialogBtnYellowTextView btnOk;

  /**
   * Cast to ConstraintLayout in bind, so a view of another class under cl_input_container fails
   * with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clInputContainer;

  /**
   * The four EditTexts are held in the order aperture, focal, iso, shutter, which is also their
   * lookup order in bind and their parameter order in the constructor; all share one type, so
   * reordering them in one place alone would still compile.
   */
  @NonNull
  public final EditText etAperture;

  @NonNull
  public final EditText etFocal;

  @NonNull
  public final EditText etIso;

  @NonNull
  public final EditText etShutter;

  @NonNull
  public final ImageView ivVip;

  /**
   * split1 to split3 are bound to split_1 to split_3; the ids carry underscores that the field
   * names drop, so searching the layout by field name will not find them.
   */
  @NonNull
  public final AppUIRegularTextView split1;

  @NonNull
  public final AppUIRegularTextView split2;

  @NonNull
  public final AppUIRegularTextView split3;

  @NonNull
  public final AppUIRegularTextView tvAperture;

  @NonNull
  public final AppUIRegularTextView tvFocal;

  @NonNull
  public final AppUIRegularTextView tvIso;

  /**
   * tvShutter1 and tvShutter2 map to tv_shutter_1 and tv_shutter_2 in the same way.
   */
  @NonNull
  public final AppUIRegularTextView tvShutter1;

  @NonNull
  public final AppUIRegularTextView tvShutter2;

  @NonNull
  public final AppUIRegularTextView tvTitle;

  /**
   * Private, so instances come only from bind; with four EditText and nine AppUIRegularTextView
   * parameters, argument order is the only thing tying each view to its field.
   */
  private PageEditCustomPhotoInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonDialogBtnGrayTextView btnCancel, @NonNull CommonDialogBtnYellowTextView btnOk,
      @NonNull ConstraintLayout clInputContainer, @NonNull EditText etAperture,
      @NonNull EditText etFocal, @NonNull EditText etIso, @NonNull EditText etShutter,
      @NonNull ImageView ivVip, @NonNull AppUIRegularTextView split1,
      @NonNull AppUIRegularTextView split2, @NonNull AppUIRegularTextView split3,
      @NonNull AppUIRegularTextView tvAperture, @NonNull AppUIRegularTextView tvFocal,
      @NonNull AppUIRegularTextView tvIso, @NonNull AppUIRegularTextView tvShutter1,
      @NonNull AppUIRegularTextView tvShutter2, @NonNull AppUIRegularTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.clInputContainer = clInputContainer;
    this.etAperture = etAperture;
    this.etFocal = etFocal;
    this.etIso = etIso;
    this.etShutter = etShutter;
    this.ivVip = ivVip;
    this.split1 = split1;
    this.split2 = split2;
    this.split3 = split3;
    this.tvAperture = tvAperture;
    this.tvFocal = tvFocal;
    this.tvIso = tvIso;
    this.tvShutter1 = tvShutter1;
    this.tvShutter2 = tvShutter2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageEditCustomPhotoInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageEditCustomPhotoInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects, with layout
    // params taken from parent when one is given.
    View root = inflater.inflate(R.layout.page_edit_custom_photo_info_dialog, parent, false);
    // Attaching happens by hand and needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageEditCustomPhotoInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup writes id before searching, so after any break id names the view that was not
    // found; for example, if et_iso is absent, btn_cancel through et_focal resolve, id is set to
    // R.id.et_iso, and control leaves the block.
    missingId: {
      id = R.id.btn_cancel;
      CommonDialogBtnGrayTextView btnCancel = (CommonDialogBtnGrayTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CommonDialogBtnYellowTextView btnOk = (CommonDialogBtnYellowTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_input_container;
      ConstraintLayout clInputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      id = R.id.et_aperture;
      EditText etAperture = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAperture == null) {
        break missingId;
      }

      id = R.id.et_focal;
      EditText etFocal = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFocal == null) {
        break missingId;
      }

      id = R.id.et_iso;
      EditText etIso = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etIso == null) {
        break missingId;
      }

      id = R.id.et_shutter;
      EditText etShutter = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etShutter == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.split_1;
      AppUIRegularTextView split1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (split1 == null) {
        break missingId;
      }

      id = R.id.split_2;
      AppUIRegularTextView split2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (split2 == null) {
        break missingId;
      }

      id = R.id.split_3;
      AppUIRegularTextView split3 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (split3 == null) {
        break missingId;
      }

      id = R.id.tv_aperture;
      AppUIRegularTextView tvAperture = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAperture == null) {
        break missingId;
      }

      id = R.id.tv_focal;
      AppUIRegularTextView tvFocal = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocal == null) {
        break missingId;
      }

      id = R.id.tv_iso;
      AppUIRegularTextView tvIso = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIso == null) {
        break missingId;
      }

      id = R.id.tv_shutter_1;
      AppUIRegularTextView tvShutter1 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutter1 == null) {
        break missingId;
      }

      id = R.id.tv_shutter_2;
      AppUIRegularTextView tvShutter2 = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShutter2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppUIRegularTextView tvTitle = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast of rootView to
      // ConstraintLayout comes last and throws ClassCastException for a root of another class.
      return new PageEditCustomPhotoInfoDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          clInputContainer, etAperture, etFocal, etIso, etShutter, ivVip, split1, split2, split3,
          tvAperture, tvFocal, tvIso, tvShutter1, tvShutter2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name of the missing id, such as id/et_iso when et_iso is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
