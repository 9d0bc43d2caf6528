/*
 * Parses a text field into previewHeight on the injected RenderDebugManager. Positive values are
 * stored, values below 1 are ignored, and text that does not parse resets the height to 500 after
 * a toast.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.toast.ToastUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class IntervalWatcher implements TextWatcher {
    public final RenderDebugManager settings;

    public IntervalWatcher(RenderDebugManager settings) {
        this.settings = settings;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        RenderDebugManager settings = this.settings;
        try {
            int frameHeight = Integer.parseInt(s.toString());
            // Typing 0 or -3 leaves previewHeight unchanged, without a toast.
            if (frameHeight >= 1) {
                settings.previewHeight = frameHeight;
            }
        } catch (Exception e) {
            ToastUtils.showLong("参数非法，请重新输入!");
            settings.previewHeight = 500;
        }
    }
}
