/*
 * Gives typed access to the web-detail screen's views: a PageRootViewGroup root with a retry
 * button, a back image, a top bar, two text views and a WebView, all required. inflate builds the
 * tree from R.layout.activity_web_detail and passes it to bind. bind looks up the six ids in order
 * and constructs the binding only when all of them are present.
 */
package com.weltetec.depthEditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.setting.PageRootViewGroup;

public final class ActivityWebDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot with its PageRootViewGroup type, so callers need no cast.
     */
    @NonNull
    private final PageRootViewGroup rootView;

    @NonNull
    public final Button btnRetry;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout rlTopBar;

    @NonNull
    public final TextView tvLoadError;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    /**
     * tvLoadError and tvTitle are both TextView, so swapping them in bind's call would compile but
     * bind each field to the other's view.
     */
    private ActivityWebDetailBinding(@NonNull PageRootViewGroup rootView, @NonNull Button btnRetry,
            @NonNull ImageView ivBack, @NonNull RelativeLayout rlTopBar, @NonNull TextView tvLoadError,
            @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.ivBack = ivBack;
        this.rlTopBar = rlTopBar;
        this.tvLoadError = tvLoadError;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public PageRootViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params suited to
        // the parent, while root stays the layout's own root for bind.
        View root = inflater.inflate(R.layout.activity_web_detail, parent, false);
        // If this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks to the error code after this block. Example: when only webView is
        // missing, the first five lookups succeed and their views are dropped, id is R.id.webView,
        // and the message names webView.
        missingId: {
            id = R.id.btnRetry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.tvLoadError;
            TextView tvLoadError = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadError == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a PageRootViewGroup; otherwise
            // ClassCastException is thrown even after all lookups succeed.
            return new ActivityWebDetailBinding((PageRootViewGroup) rootView, btnRetry, ivBack, rlTopBar, tvLoadError,
                    tvTitle, webView);
        }
        // id holds the id that failed, so its package:type/entry name goes into the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
