/*
 * List item view that inflates its layout into itself and shows one resource as an icon and a
 * title.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.databinding.ItemPageCameraOverlayFeatureVipResourceBinding;

public final class VipResourceItemView2 extends RelativeLayout {
    public final ItemPageCameraOverlayFeatureVipResourceBinding binding;

    public VipResourceItemView2(Context context) {
        super(context, null, 0);
        // Inflating with attachToParent true makes the layout's views children of this
        // RelativeLayout.
        this.binding = ItemPageCameraOverlayFeatureVipResourceBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The pair's first value is the image source Glide loads into the icon; the second is the
     * title text.
     */
    public void setItemData(Pair<String, String> data) {
        // icon
        Glide.with(binding.ivVipResourceIcon)
                .load(data.first)
                .into(binding.ivVipResourceIcon);

        // title
        binding.tvVipResourceTitle.setText(data.second);
    }
}
