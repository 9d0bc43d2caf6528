/*
 * A panel base whose gesture adapter watches vertical drags and, once the drag passes 5 dp, resets
 * the page's edit mode to 0. It reads the EditModeController from the page's supplier, calls
 * onReset on the active tool, clears the mode and refreshes the preview.
 */
package pagetool;

import util.DensityUtils;

import app.page.panel.Panel;

import app.page.panel.PanelState;

import android.view.MotionEvent;
import android.view.View;

import gesture.GestureAdapter;

import app.common2.EditModeController;

public abstract class DragToolBase<S extends PageToolBase> extends Panel<S> {

    public DragToolBase() {
        new GestureAdapter() {
            public float dragDistance;

            @Override
            public final void onDown(float screenStartX, float screenStartY, MotionEvent e, View v) {
                // The distance restarts at each touch down, so the threshold applies per gesture.
                dragDistance = 0;
            }

            @Override
            public final void onMove(View target, MotionEvent e, float screenStartX, float screenStartY, float deltaX, float deltaY) {
                dragDistance += deltaY;

                // deltaY is summed with its sign, so opposite moves cancel; for example moves of 4
                // dp then 2 dp in the positive direction pass 5 dp, while 4 dp back and forth
                // never does.
                boolean underLimit = dragDistance > DensityUtils.dp2px(5f);
                if (underLimit) {
                    PageToolBase page = DragToolBase.this.page;
                    if (page != null) {
                        EditModeController controller = page.pageState.get();
                        // Mode 0 is left untouched. The current tool gets onReset before the mode
                        // is reset, then listeners are notified. Later moves in the same gesture
                        // see mode 0 and do nothing.
                        if (controller != null && controller.currentMode != 0) {
                            PageToolBase panel = controller.getActiveTool();
                            if (panel != null) {
                                panel.onReset();
                            }
                            controller.currentMode = 0;
                            PanelState.refreshPreview();
                        }
                    }
                }
            }
        };
    }
}
