/*
 * Shows or removes an inflated notice panel inside a parent view group according to
 * CyvoVikState.visible, and handles the panel's two buttons. updateView inflates the binding once
 * while visible and drops it when hidden, so repeated calls while visible leave the existing views
 * and text untouched. The back button only clears visible and dispatches a SCALE event, and the
 * panel leaves the parent when updateView next runs.
 */
package app.cyvovik;

import app.base.PageNavigator;

import app.toast.ToastUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.home.cyvoVikView.bean.CyvoVikInfoBean;
import com.weltetec.depthEditor.databinding.PageCyvoVikViewBinding;

import java.util.List;

public final class CyvoVikView {
    /**
     * Must be set before clicks arrive, since handleClick dereferences it without a null check;
     * updateView simply returns while it is null.
     */
    public CyvoVikState state;

    /**
     * Non-null exactly while the panel is attached to the parent, so it doubles as the attached
     * flag.
     */
    public PageCyvoVikViewBinding binding;

    public final void updateView(ViewGroup parent) {
        CyvoVikState state = this.state;
        if (state == null) {
            return;
        }
        if (!state.visible) {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                // Clearing it lets the next visible pass inflate afresh, and makes a pending
                // back-button reveal skip the removed views.
                binding = null;
            }
        } else {
            if (binding == null) {
                LayoutInflater from = LayoutInflater.from(parent.getContext());

                // With attachToParent true the root is added to parent here, which is why hiding
                // has to remove it explicitly.
                binding = PageCyvoVikViewBinding.inflate(from, parent, true);

                binding.llCopyEmailAddress.setOnClickListener(v -> handleClick(this, v));

                binding.ivBack.setOnClickListener(v -> handleClick(this, v));

                // The reveal is scheduled only when the layout starts with the back button gone,
                // so it cannot be pressed for the first three seconds.
                if (binding.ivBack.getVisibility() == View.GONE) {
                    // Reveal the back button after a delay.
                    binding.ivBack.postDelayed(() -> {
                        if (binding != null) {
                            binding.ivBack.setVisibility(View.VISIBLE);
                        }
                    }, 3000L);
                }
                CyvoVikInfoBean noticeInfoBean = state.bean;

                String content = noticeInfoBean == null ? null : noticeInfoBean.getUrgentContent();

                // With no bean or no content, tvContent keeps whatever text the layout gives it.
                if (content != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(content);

                    CyvoVikInfoBean bean = state.bean;
                    List<String> points = bean == null ? null : bean.keyPoints;
                    if (points != null) {
                        for (String point : points) {
                            // Only the first occurrence of each point is highlighted, and absent
                            // points are skipped; for content "Read the notice now" and point
                            // "notice" the spans cover 9 to 15.
                            int startIndex = content.indexOf(point);
                            if (startIndex == -1) continue;

                            ForegroundColorSpan foregroundSpan =
                                    new ForegroundColorSpan(Color.parseColor("#EEA135"));
                            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

                            // EXCLUSIVE_INCLUSIVE makes text inserted right after a point take the
                            // same colour and bold.
                            builder.setSpan(foregroundSpan, startIndex, startIndex + point.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.setSpan(styleSpan, startIndex, startIndex + point.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                    binding.tvContent.setText(builder);
                }
                CyvoVikInfoBean bean2 = state.bean;
                // Set even without a bean, in which case the title is cleared.
                binding.tvTitle.setText(bean2 == null ? null : bean2.getUrgentTitle());
            }
        }
    }

    /**
     * Both listeners share this handler, which tells the buttons apart by identity against the
     * current binding, so binding must still be non-null.
     */
    public static void handleClick(CyvoVikView noticeView, View view) {
        PageCyvoVikViewBinding binding = noticeView.binding;
        if (view == binding.llCopyEmailAddress) {
            // Puts a fixed address on the system clipboard as plain text and shows a short toast
            // from a string resource.
            PageNavigator app = noticeView.state.app;
            ((ClipboardManager) app.application.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Label", "notice@mail.example"));
            ToastUtils.showShort(app.application.getString(2131890086));
        } else if (view == binding.ivBack) {
            CyvoVikState state = noticeView.state;
            // The check makes repeated taps harmless: only the first one changes the flag and
            // dispatches the event.
            if (state.visible) {
                state.visible = false;

                BasePageContext context = state.app.findPage(BasePageContext.class);
                if (context != null) {
                    context.dispatchEvent(Event.EventPresets.SCALE);
                }
            }
        }
    }

}
