/*
 * Parses the low level edge smoothing field as a float after each edit and stores it in the
 * manager's depthPreviewStep. Text that cannot be parsed is logged and the old value is kept.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import flags.DebugFlags;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class LowLevelEdgeBlurWatcher implements TextWatcher {
    public final RenderDebugManager manager;
    public LowLevelEdgeBlurWatcher(RenderDebugManager manager) {
        this.manager = manager;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        try {
            String inputString = s.toString();
            // Accepts forms such as "0.5" or "2"; Float.parseFloat also accepts "NaN" and
            // "Infinity", which are stored as they are.
            manager.depthPreviewStep = Float.parseFloat(inputString);
        } catch (Exception e) {
            Log.e("DebugParamView", "afterTextChanged: ", e);
            int level = DebugFlags.level;
        }
    }
}
