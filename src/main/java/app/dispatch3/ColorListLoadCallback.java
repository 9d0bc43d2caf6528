/*
 * Turns a loaded result into UI work, picking one of two paths by the `kind` fixed at
 * construction. Kind 0 hands a presenter, a string key and the result list to a `TaskRunnable2`
 * posted on the main thread. Any other kind treats the result as colour strings and builds a
 * colour list for a `DoubleBufferList`: a header item first, then one item per colour that parses.
 * It then runs an optional follow-up.
 */
package app.dispatch3;

import android.graphics.Color;
import android.util.Log;

import app.context.ThreadUtil;
import app.doublebuffer.DoubleBufferList;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

public final class ColorListLoadCallback implements ResultCallback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ColorListLoadCallback(int k, Object target1, Object payload1) {
        kind = k;
        target = target1;
        payload = payload1;
    }

    @Override
    public void onResult(Object json) {
        int k = kind;
        Object payload1 = payload;
        Object target1 = target;
        // Any kind other than 0 takes the colour-list path. Each cast below fails with a
        // ClassCastException if `target`, `payload` or the result has the wrong type.
        switch (k) {
            case 0: {
                CameraFilterPresenter presenter = (CameraFilterPresenter) target1;
                String key = (String) payload1;
                java.util.List data = (java.util.List) json;
                ThreadUtil.postOnMain(new TaskRunnable2(presenter, 0, key, data));
                break;
            }
            default: {
                DoubleBufferList buf = (DoubleBufferList) target1;
                Runnable after = (Runnable) payload1;
                java.util.List list = (java.util.List) json;
                java.util.ArrayList items = new java.util.ArrayList();
                // The type-0 header item always comes first, even when the result list is empty,
                // so the buffer never gets an empty list.
                ColorListItemUIModel head = new ColorListItemUIModel();
                head.setType(0);
                items.add(head);
                int i = 0;
                while (i < list.size()) {
                    String colourStr = (String) list.get(i);
                    ColorListItemUIModel m = new ColorListItemUIModel();
                    m.setType(1);
                    try {
                        // Unknown or malformed strings make `parseColor` throw; the string is
                        // logged and skipped. For example ["#FF0000", "bad"] gives the header plus
                        // one red item.
                        int intVal = Color.parseColor(colourStr);
                        m.setColorInt(intVal);
                        items.add(m);
                    } catch (Exception ex) {
                        Log.e("FrameFrameEditViewState", "loadColorList: ", ex);
                    }
                    ++i;
                }
                buf.setItems(items, new app.dispatch6.TypeSwitchHandler(12));
                // `after` runs only after the buffer has the new items, so it sees the updated
                // list.
                if (after != null) after.run();
                break;
            }
        }
    }
}
