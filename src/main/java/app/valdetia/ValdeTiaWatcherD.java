/*
 * Text watcher that writes the edited text, parsed as an int, into the debug manager's
 * exportResolution after each change; the other two callbacks are empty.
 */
package app.valdetia;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class ValdeTiaWatcherD implements TextWatcher {
    public final RenderDebugManager params;
    public ValdeTiaWatcherD(RenderDebugManager params) {
        this.params = params;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        try {
            // Text such as "1080" sets 1080, while "" or "1080p" throws and is only logged, so the
            // previous resolution stays in place.
            int i = Integer.parseInt(s.toString());
            params.exportResolution = i;
        } catch (Exception e) {
            Log.e("DepthDetectionParamActi", "onTextChanged: ", e);
        }
    }
}
