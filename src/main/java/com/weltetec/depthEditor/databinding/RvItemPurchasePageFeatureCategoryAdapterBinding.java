/*
 * Binds a purchase-page feature category item whose only referenced child is a name label. Callers
 * get an instance from inflate, which inflates the item layout and passes its root to bind, or
 * from bind on an existing view. In both cases the label must exist.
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
import com.prilaren.aecommon.text.AppUIRegularTextView;

public final class RvItemPurchasePageFeatureCategoryAdapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppUIRegularTextView tvName;

    private RvItemPurchasePageFeatureCategoryAdapterBinding(@NonNull ConstraintLayout rootView,
                                                            @NonNull AppUIRegularTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPurchasePageFeatureCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving attaching to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPurchasePageFeatureCategoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
                                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by hand after inflation, so a true value needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.rv_item_purchase_page_feature_category_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemPurchasePageFeatureCategoryAdapterBinding bind(@NonNull View rootView) {
        // Single lookup, so the id constant is used directly rather than tracked in a variable;
        // the cast requires an AppUIRegularTextView at that id.
        AppUIRegularTextView tvName = (AppUIRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_name);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout, matching getRoot's return type.
        return new RvItemPurchasePageFeatureCategoryAdapterBinding((ConstraintLayout) rootView, tvName);
    }
}
