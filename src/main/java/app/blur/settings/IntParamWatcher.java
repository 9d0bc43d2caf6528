/*
 * Writes the integer typed into a text field into exportResolution on the RenderDebugManager given
 * at construction. When the text does not parse, it falls back to ImageSizes.getMaxDimension()
 * after a toast.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.toast.ToastUtils;
import app.util.image.ImageSizes;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class IntParamWatcher implements TextWatcher {
    public final RenderDebugManager settings;

    public IntParamWatcher(RenderDebugManager settings) {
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
            // There is no range check, so 0 or -5 are stored exactly as typed.
            settings.exportResolution = Integer.parseInt(s.toString());
        } catch (Exception e) {
            ToastUtils.showLong("参数非法，请重新输入!");
            settings.exportResolution = ImageSizes.getMaxDimension();
        }
    }
}
