/*
 * Parses the area slice count field after each edit and writes it into the shared render debug
 * manager's frameCount. Text that fails to parse is logged and leaves the previous value in place.
 */
package app.blur.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import flags.DebugFlags;
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class AreaSliceCountWatcher implements TextWatcher {
    public final RenderDebugManager manager;
    public AreaSliceCountWatcher(RenderDebugManager manager) {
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
            // For example, "12" sets frameCount to 12, while an empty field left after clearing
            // throws NumberFormatException and is caught below.
            manager.frameCount = Integer.parseInt(inputString);
        } catch (Exception e) {
            Log.e("DebugParamView", "afterTextChanged: ", e);
            int level = DebugFlags.level;
        }
    }
}
