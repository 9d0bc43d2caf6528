package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.toast.ToastUtils;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

/**
 * Parses each edit of a text field as a float into the shared renderScale, and sets showOverlay to
 * whether that parse succeeded.
 */
public final class FloatParamWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        RenderDebugManager settings = RenderDebugManager.Holder.instance;
        try {
            settings.renderScale = Float.parseFloat(s.toString());
            settings.showOverlay = true;
        } catch (Exception e) {
            ToastUtils.showLong("参数非法，请重新输入!");
            settings.showOverlay = false;
        }
    }
}
