/*
 * Inflates its chip layout into itself at construction and fills it through bindResource, which
 * loads the icon and the camera thumbnail with Glide and sets the title text.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.weltetec.depthEditor.databinding.ItemPageCameraOverlayPortraitVipResourceBinding;

/** A portrait-mode VIP resource chip: the mode's camera thumbnail beside its icon and title. */
public final class VipResourceItemView extends RelativeLayout {
    public final ItemPageCameraOverlayPortraitVipResourceBinding binding;

    public VipResourceItemView(Context context) {
        super(context, null, 0);
        this.binding = ItemPageCameraOverlayPortraitVipResourceBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindResource(String title, String icon, String cameraThumb) {
        // Each load is bound to its target view, so calling bindResource again replaces the
        // earlier request for that image.
        Glide.with(binding.ivVipResourceIcon).load(icon).into(binding.ivVipResourceIcon);
        Glide.with(binding.ivCamera).load(cameraThumb).into(binding.ivCamera);
        binding.tvVipResourceTitle.setText(title);
    }
}
