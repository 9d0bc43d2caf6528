package banner;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * Banner state of a page's event hub; the page's views follow visible on the next SCALE event.
 */
public final class BannerData {
    @NonNull
    public final BasePageContext<?> pageContext;
    public boolean visible;

    public BannerData(@NonNull BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /** Only an actual change sends SCALE. */
    public void show() {
        if (visible) {
            return;
        }
        visible = true;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }
}
