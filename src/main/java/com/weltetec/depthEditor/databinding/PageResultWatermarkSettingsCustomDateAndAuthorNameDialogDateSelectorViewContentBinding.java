/*
 * Binds a ConstraintLayout root to six MyRecyclerView lists and one plain View named vSelectRect.
 * inflate creates the tree from a fixed layout resource and always passes it to bind, which can
 * also take a tree inflated elsewhere. bind fetches the seven children by id and returns a binding
 * only when all are present, throwing otherwise. Every field of a returned binding therefore
 * refers to a view inside the same root.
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

public final class PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six list fields follow alphabetical order rather than time-unit order, and bind checks
   * them in that same order, which decides which id is reported first.
   */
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
   * Held as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vSelectRect;

  private PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding(
      @NonNull ConstraintLayout rootView, @NonNull MyRecyclerView rvDayOfMonth,
      @NonNull MyRecyclerView rvHour, @NonNull MyRecyclerView rvMin, @NonNull MyRecyclerView rvMonth,
      @NonNull MyRecyclerView rvSecond, @NonNull MyRecyclerView rvYear, @NonNull View vSelectRect) {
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
  public static PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root;
    // attaching through inflate would return parent instead, and bind would receive parent as its
    // root.
    View root = inflater.inflate(2131559182, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding bind(
      @NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // If rvHour and rvYear were both missing, id would equal R.id.rvHour at the break, because the
    // search stops at the first gap.
    missingId: {
      id = R.id.rvDayOfMonth;
      MyRecyclerView rvDayOfMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDayOfMonth == null) {
        break missingId;
      }

      id = R.id.rvHour;
      MyRecyclerView rvHour = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rvMin;
      MyRecyclerView rvMin = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMin == null) {
        break missingId;
      }

      id = R.id.rvMonth;
      MyRecyclerView rvMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMonth == null) {
        break missingId;
      }

      id = R.id.rvSecond;
      MyRecyclerView rvSecond = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      id = R.id.rvYear;
      MyRecyclerView rvYear = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvYear == null) {
        break missingId;
      }

      id = R.id.vSelectRect;
      View vSelectRect = ViewBindings.findChildViewById(rootView, id);
      if (vSelectRect == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; passing any other view type throws
      // ClassCastException after the children were found.
      return new PageResultWatermarkSettingsCustomDateAndAuthorNameDialogDateSelectorViewContentBinding(
          (ConstraintLayout) rootView, rvDayOfMonth, rvHour, rvMin, rvMonth, rvSecond, rvYear,
          vSelectRect);
    }
    // Only reached by a break; the full resource name makes the failing id readable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
