package app.camerasetting;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;

/**
 * Base of the camera setting page's sub-panels. A panel shows while active; changes reach the
 * page's views through a SCALE event on the page context.
 */
public abstract class BaseCameraSettingPresenter {
    public final BaseCameraSettingPageContext pageContext;
    public boolean active;

    public BaseCameraSettingPresenter(BaseCameraSettingPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void refresh() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    /** Hides the panel; does nothing when it is not shown. */
    public void close() {
        if (!active) {
            return;
        }
        active = false;
        refresh();
    }
}
