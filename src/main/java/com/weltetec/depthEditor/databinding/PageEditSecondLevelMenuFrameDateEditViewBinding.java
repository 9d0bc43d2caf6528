/*
 * Binds the page_edit_second_level_menu_frame_date_edit_view layout: a ConstraintLayout root
 * holding six MyRecyclerView children with ids rv_year, rv_month, rv_day_of_month, rv_hour, rv_min
 * and rv_second, plus a plain View with id v_select_rect. Creation always goes through bind, which
 * resolves the seven children and builds the binding only if every one exists; otherwise it throws
 * with the first missing id.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.result.view.watermarkSettingsView.customDateAndAuthorNameDialog.dateSelectorView.MyRecyclerView;

public final class PageEditSecondLevelMenuFrameDateEditViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final MyRecyclerView rvDayOfMonth;
    public final MyRecyclerView rvHour;
    public final MyRecyclerView rvMin;
    public final MyRecyclerView rvMonth;
    public final MyRecyclerView rvSecond;
    public final MyRecyclerView rvYear;
    /**
     * Typed as plain View, so any view class in the layout satisfies this lookup.
     */
    public final View vSelectRect;

    private PageEditSecondLevelMenuFrameDateEditViewBinding(ConstraintLayout rootView, MyRecyclerView rvDayOfMonth, MyRecyclerView rvHour, MyRecyclerView rvMin, MyRecyclerView rvMonth, MyRecyclerView rvSecond, MyRecyclerView rvYear, View vSelectRect) {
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
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PageEditSecondLevelMenuFrameDateEditViewBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated root stays detached and the layout_ attributes on
        // its root element are not applied.
        return inflate(inflater, null, false);
    }

    public static PageEditSecondLevelMenuFrameDateEditViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; attaching is left to the next step so that
        // the returned view is the root itself, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.page_edit_second_level_menu_frame_date_edit_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageEditSecondLevelMenuFrameDateEditViewBinding bind(View rootView) {
        // Children are checked alphabetically by id name, not in calendar order: rv_day_of_month,
        // rv_hour, rv_min, rv_month, rv_second, rv_year, then v_select_rect. i is set before each
        // lookup, so if rv_min and rv_year are both missing, the error names rv_min.
        int i = R.id.rv_day_of_month;
        // Each cast requires the matching layout node to be a MyRecyclerView; a node of another
        // type fails with ClassCastException instead of the missing-view error.
        MyRecyclerView rvDayOfMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_day_of_month);
        if (rvDayOfMonth != null) {
            i = R.id.rv_hour;
            MyRecyclerView rvHour = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_hour);
            if (rvHour != null) {
                i = R.id.rv_min;
                MyRecyclerView rvMin = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_min);
                if (rvMin != null) {
                    i = R.id.rv_month;
                    MyRecyclerView rvMonth = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_month);
                    if (rvMonth != null) {
                        i = R.id.rv_second;
                        MyRecyclerView rvSecond = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_second);
                        if (rvSecond != null) {
                            i = R.id.rv_year;
                            MyRecyclerView rvYear = (MyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_year);
                            if (rvYear != null) {
                                i = R.id.v_select_rect;
                                View vSelectRect = ViewBindings.findChildViewById(rootView, R.id.v_select_rect);
                                if (vSelectRect != null) {
                                    return new PageEditSecondLevelMenuFrameDateEditViewBinding((ConstraintLayout) rootView, rvDayOfMonth, rvHour, rvMin, rvMonth, rvSecond, rvYear, vSelectRect);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the readable name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
