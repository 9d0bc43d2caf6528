/*
 * Text watcher that writes the edited text, parsed as an int, into the debug manager's
 * depthDetectorInnerProcessEdgeSize after each change; the other two callbacks are empty.
 */
package app.valdetia;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager;

public final class ValdeTiaWatcherB implements TextWatcher {
    public final RenderDebugManager params;

    public ValdeTiaWatcherB(RenderDebugManager dbg) {
        this.params = dbg;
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
            // Clearing the field or typing a sign alone throws NumberFormatException, which is
            // logged and leaves the old value; "-" followed by digits parses as a negative number.
            int intValue = Integer.parseInt(s.toString());
            params.depthDetectorInnerProcessEdgeSize = intValue;
        } catch (Exception e) {
            Log.e("DepthDetectionParamActi", "onTextChanged: ", e);
        }
    }
}
