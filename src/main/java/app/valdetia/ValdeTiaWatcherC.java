/*
 * Text watcher that writes the edited text, parsed as an int, into the debug manager's
 * depthOutputAreaSize after each change; the other two callbacks are empty.
 */
package app.valdetia;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class ValdeTiaWatcherC implements TextWatcher {
    public final RenderDebugManager params;

    public ValdeTiaWatcherC(RenderDebugManager params) {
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
            // Partial input is applied as typed, so entering "512" sets 5, 51, then 512;
            // unparsable text is logged and the field keeps its value.
            int value = Integer.parseInt(s.toString());
            params.depthOutputAreaSize = value;
        } catch (Exception e) {
            Log.e("DepthDetectionParamActi", "onTextChanged: ", e);
        }
    }
}
