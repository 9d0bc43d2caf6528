/*
 * When the pager settles on a page, marks only that page's dot as selected and, if the controller
 * has a panel host, dispatches the new position as an action; the host is cast to PanelHolder.
 */
package app.selftimer;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SelfTimerPanel panel;

    public PageChangeListener(SelfTimerPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int i) {
        panel.clearSelection();
        ((ImageView) panel.dots.get(i)).setSelected(true);

        var panelHost = panel.state.pageTool;
        if (panelHost != null) {
            ((PanelHolder) panelHost).panel.dispatcher.dispatch(new CameraAction3.ChangeContinuousOperationPositionAction(i));
        }
    }

}
