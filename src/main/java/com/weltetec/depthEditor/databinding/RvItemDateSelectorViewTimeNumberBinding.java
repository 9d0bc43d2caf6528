/*
 * Wraps a layout whose whole content is a single AppUIRegularTextView, so the root is also the
 * only view and bind does no child lookups.
 */
package com.weltetec.depthEditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weltetec.depthEditor.R;
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemDateSelectorViewTimeNumberBinding implements ViewBinding {
    private final AppUIRegularTextView rootView;

    private RvItemDateSelectorViewTimeNumberBinding(AppUIRegularTextView appUIRegularTextView) {
        this.rootView = appUIRegularTextView;
    }

    @NonNull
    public static RvItemDateSelectorViewTimeNumberBinding bind(@NonNull View view) {
        // The only check is for null, which throws NullPointerException with the message rootView.
        // A non-null view of any other class fails the cast with ClassCastException instead.
        if (view != null) {
            return new RvItemDateSelectorViewTimeNumberBinding((AppUIRegularTextView) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static RvItemDateSelectorViewTimeNumberBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static RvItemDateSelectorViewTimeNumberBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rv_item_date_selector_view_time_number, viewGroup, false);
        // When z is true the parent must be non-null, because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public AppUIRegularTextView getRoot() {
        return this.rootView;
    }
}
