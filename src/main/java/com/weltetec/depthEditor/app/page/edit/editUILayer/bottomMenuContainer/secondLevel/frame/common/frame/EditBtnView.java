/*
 * Wraps an inflated parameter-item layout as a reusable button. It has a label, an icon, a
 * circular progress ring and a progress text, all reached through the public binding.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding;

public class EditBtnView extends FrameLayout {

    public final RecycleItemEditBottomTuneLightParamItemBinding binding;

    public EditBtnView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with attachToRoot set to true adds the layout as a child of this FrameLayout,
        // so the bound views live inside this view.
        binding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setLabel(@StringRes int res) {
        binding.tvName.setText(res);
    }

    /**
     * show controls the ring and, only when true, updates the text and the ratio. setText swaps
     * the icon for the progress text on its own. So show false with setText true still displays
     * whatever text was last set.
     */
    public final void setProgress(boolean show, boolean setText, String text, float ratio) {
        if (show) {
            binding.circleProgress.setVisibility(View.VISIBLE);
            binding.tvProgress.setText(text);
            binding.circleProgress.setSweepAngelRatio(ratio);
        } else {
            binding.circleProgress.setVisibility(INVISIBLE);
        }
        // INVISIBLE rather than GONE keeps the icon's and the text's space, so the layout does not
        // shift when they swap.
        binding.ivParamIcon.setVisibility(setText ? INVISIBLE : View.VISIBLE);
        binding.tvProgress.setVisibility(setText ? View.VISIBLE : INVISIBLE);
    }

    public void setIcon(@DrawableRes int res) {
        binding.ivParamIcon.setImageResource(res);
    }

    public void setStyleSelected(boolean selected) {
        binding.tvName.setSelected(selected);
        binding.rlParam.setSelected(selected);
    }
}
