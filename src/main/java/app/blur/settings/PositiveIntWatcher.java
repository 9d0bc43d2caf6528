/*
 * Parses a text field into previewWidth on the injected RenderDebugManager. Values of at least 1
 * are stored and smaller ones are dropped. Unparseable text resets the width to
 * ByteBufferEncoder.resolveQualityLimit() after a toast.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.toast.ToastUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;
import tracking.ByteBufferEncoder;

public final class PositiveIntWatcher implements TextWatcher {
    public final RenderDebugManager settings;

    public PositiveIntWatcher(RenderDebugManager settings) {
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
            int frameWidth = Integer.parseInt(s.toString());
            // Input "0" or "-8" is silently ignored, so previewWidth keeps its last value.
            if (frameWidth >= 1) {
                settings.previewWidth = frameWidth;
            }
        } catch (Exception e) {
            ToastUtils.showLong("参数非法，请重新输入!");
            settings.previewWidth = ByteBufferEncoder.resolveQualityLimit();
        }
    }
}
