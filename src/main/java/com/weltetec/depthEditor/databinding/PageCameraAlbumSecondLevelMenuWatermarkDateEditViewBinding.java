/*
 * Wraps the watermark date edit layout in an object holding its ConstraintLayout root, six
 * MyRecyclerView fields named for year, month, day, hour, minute and second, and one plain View
 * named vSelectRect. Every inflate path ends in bind, which can also attach to an already inflated
 * tree. bind looks the seven children up one at a time and returns an instance only when every
 * lookup succeeds. The first miss ends the search with a NullPointerException naming that ID.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView;

public final class PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView rvDayOfMonth;

  @NonNull
  public final MyRecyclerView rvHour;

  @NonNull
  public final MyRecyclerView rvMin;

  @NonNull
  public final MyRecyclerView rvMonth;

  @NonNull
  public final MyRecyclerView rvSecond;

  @NonNull
  public final MyRecyclerView rvYear;

  /**
   * Typed only as View, so bind assigns it without a cast and any view class with this ID is
   * accepted.
   */
  @NonNull
  public final View vSelectRect;

  private PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull MyRecyclerView rvDayOfMonth,
      @NonNull MyRecyclerView rvHour, @NonNull MyRecyclerView rvMin,
      @NonNull MyRecyclerView rvMonth, @NonNull MyRecyclerView rvSecond,
      @NonNull MyRecyclerView rvYear, @NonNull View vSelectRect) {
    this.rootView = rootView;
    this.rvDayOfMonth = rvDayOfMonth;
    this.rvHour = rvHour;
    this.rvMin = rvMin;
    this.rvMonth = rvMonth;
    this.rvSecond = rvSecond;
    this.rvYear = rvYear;
    this.vSelectRect = vSelectRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no parent to resolve the
    // root's layout parameters against and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps both steps under this
    // method's control. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.page_camera_album_second_level_menu_watermark_date_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding bind(
      @NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order rv_day_of_month, rv_hour, rv_min, rv_month, rv_second, rv_year,
      // v_select_rect, which is not calendar order. If both rv_hour and rv_year are missing, only
      // rv_hour is reported.
      id = R.id.rv_day_of_month;
      MyRecyclerView rvDayOfMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.rv_hour;
      MyRecyclerView rvHour = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rv_min;
      MyRecyclerView rvMin = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMin == null) {
        break missingId;
      }

      id = R.id.rv_month;
      MyRecyclerView rvMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.rv_second;
      MyRecyclerView rvSecond = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.rv_year;
      MyRecyclerView rvYear = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      id = R.id.v_select_rect;
      View vSelectRect = ViewBindings.findChildViewById(rootView, id);
      if (vSelectRect == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. Casting the root to ConstraintLayout throws
      // a ClassCastException if bind was given a root of another type.
      return new PageCameraAlbumSecondLevelMenuWatermarkDateEditViewBinding((ConstraintLayout) rootView,
          rvDayOfMonth, rvHour, rvMin, rvMonth, rvSecond, rvYear, vSelectRect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
