/*
 * Shows or removes the HD export tip overlay according to its TallaNorState, and does nothing
 * while state is null. While tipShown is true, showTip inflates the overlay into the parent once,
 * starts a single slide-in and sets the message, which is built once and cached in the state. When
 * tipShown is false, it detaches any inflated overlay.
 */
package tallanor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bitmap.BitmapUtil;
import app.blur.settings.PageClickRouter;
import app.context.ScreenUtil;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.databinding.PageEditOverlayExprotTallaNorBinding;
import dranenia.CenteredImageSpan;
import util.MessageHelper;

import java.io.IOException;

public final class TallaNorView {

    public TallaNorState state;
    public PageEditOverlayExprotTallaNorBinding binding;
    public boolean animationStarted;

    public final void showTip(ViewGroup parent) {
        TallaNorState s = state;
        if (s == null) {
            return;
        }
        if (s.tipShown) {
            if (binding == null) {
                // Inflating with attach set to true adds the overlay to parent; a non-null binding
                // then marks it as attached.
                binding = PageEditOverlayExprotTallaNorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                binding.btnOk.setOnClickListener(new PageClickRouter(this, 4));
            }

            // The slide-in runs only once per TallaNorView, even if the tip is removed and shown
            // again later.
            if (!animationStarted) {
                animationStarted = true;
                // The container starts 75 dp above its rest position and moves to 0 over 800 ms;
                // for example, if dpToPx(75) returns 225, the start value is -225.
                int offset = -ScreenUtil.dpToPx(75.0F);
                ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
                va.setDuration(800);
                va.addUpdateListener(new TopMsgAnimUpdateListener(this, offset));
                va.addListener(new TopMsgAnimEndListener(this));
                va.start();
            }

            TextView textView = binding.tvTopMsg;
            TallaNorState s2 = state;
            Context context = parent.getContext();
            SpannableString ss = s2.cachedMessage;
            if (ss == null) {
                int mode = s2.tipMode;
                String tipTemplate;
                // Mode 1 uses the text for both cases; any other mode uses the AR-only text.
                if (mode == 1) {
                    tipTemplate = context.getString(R.string.hq_export_tip_for_both);
                } else {
                    tipTemplate = context.getString(R.string.hq_export_tip_for_ar);
                }
                String prefix = MessageHelper.concatStrings(tipTemplate, "[emoji]");
                ss = new SpannableString(prefix);
                s2.cachedMessage = ss;
                int sizePx = ScreenUtil.dpToPx(16.0F);
                // The decode limit is the pixel area of a 16 dp square; for example, 48 px per
                // side gives 48*48 = 2304.
                int area = ScreenUtil.dpToPx(16.0F) * sizePx;
                Bitmap bitmap = null;
                try {
                    String file = "home/freeForALimitedTime/splash_icon_emoji.png";
                    bitmap = BitmapUtil.decodeAssetFileLimit(area, file);
                } catch (IOException ignored) {
                }
                if (bitmap != null) {
                    // "[emoji]" is 7 characters long, so the span from length-7 to length covers
                    // exactly the placeholder suffix.
                    CenteredImageSpan span = new CenteredImageSpan(context, bitmap);
                    // Replace the trailing "[emoji]" placeholder with the image
                    s2.cachedMessage.setSpan(span, prefix.length() - 7, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ss = s2.cachedMessage;
            }
            textView.setText(ss);
            return;
        }

        // Dropping the binding makes a later show re-inflate a fresh overlay, but the slide-in
        // does not run again.
        if (binding != null) {
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }
}
