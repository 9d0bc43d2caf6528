/*
 * Adds the lens adjust intro tip to a panel or removes it, following the state set through
 * setState. Each updateView call compares state.enabled with whether a binding exists. Enabled
 * without a binding inflates the tip into the container and sets its text and a click handler.
 * Disabled with a binding removes its root and drops the binding, so a later enable inflates a new
 * one. Nothing happens while no state is set.
 */
package app.edit.tutorial;

import app.bitmap.BitmapUtil;
import app.context.ScreenUtil;
import app.fensatec.ClickDispatcher;
import dranenia.CenteredImageSpan;

import util.MessageHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding;

import java.io.IOException;

public final class LensCanAdjustIntroView {

    public PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding binding;

    public LensCanAdjustIntroState state;


    public void updateView(ViewGroup panelContainer) {
        final LensCanAdjustIntroState state = this.state;
        if (state == null) {
            return;
        }
        if (!state.enabled) {
            if (binding != null) {
                panelContainer.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            binding = PageEditFirstLevelMenuLensCanAdjustTapToShowIntroTutorialViewBinding.inflate(LayoutInflater.from(panelContainer.getContext()), panelContainer, true);
            final TextView tipView = binding.vTipSelectAndTapToReadIntro;
            final Context context = panelContainer.getContext();
            // The text lives in the state, not the binding, so showing the tip again after removal
            // reuses it and skips decoding the icon.
            SpannableString text = state.cachedText;
            if (text == null) {
                final String content = MessageHelper.concatStrings(context.getString(2131889336), "[emoji]");
                state.cachedText = new SpannableString(content);
                final int iconSize = ScreenUtil.dpToPx(16.0F);
                // Pixel budget for the decoded icon, 16dp squared; at 3 pixels per dp that is 48 *
                // 48 = 2304 pixels.
                final int maxPixels = ScreenUtil.dpToPx(16.0F) * iconSize;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtil.decodeAssetFileLimit(maxPixels, "lens/emoji/edit_icon_emoji.png");
                } catch (Exception e) {
                    // only a failed read is ignored; the text is then shown without the icon
                    if (!(e instanceof IOException)) {
                        throw (RuntimeException) e;
                    }
                }
                if (bitmap != null) {
                    // the icon replaces the trailing "[emoji]" placeholder
                    state.cachedText.setSpan(new CenteredImageSpan(context, bitmap), content.length() - 7, content.length(), 17);
                }
                text = state.cachedText;
            }
            tipView.setText(text);
            binding.getRoot().setOnClickListener(new ClickDispatcher(this, 1));
        }
    }

    /**
     * Only stores the state; the panel changes at the next updateView call.
     */
    public void setState(LensCanAdjustIntroState state) {
        this.state = state;
    }

}
