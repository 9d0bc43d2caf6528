/*
 * Parses a text field as a float into previewScale on the injected RenderDebugManager. It accepts
 * only values of at least 1. Unparseable text resets the scale to
 * ByteBufferEncoder.resolveChipScale() after a toast.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.toast.ToastUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import tracking.ByteBufferEncoder;

public final class ResolutionWatcher implements TextWatcher {
    public final RenderDebugManager settings;

    public ResolutionWatcher(RenderDebugManager settings) {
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
            float resolutionScale = Float.parseFloat(s.toString());
            // Input 0.5 is ignored and 1.5 is stored; the check keeps the same floor that
            // ResolutionSeekListener enforces.
            if (resolutionScale >= 1.0f) {
                settings.previewScale = resolutionScale;
            }
        } catch (Exception e) {
            ToastUtils.showLong("参数非法，请重新输入!");
            settings.previewScale = ByteBufferEncoder.resolveChipScale();
        }
    }
}
