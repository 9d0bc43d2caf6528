/*
 * Base for controllers that hold IntroduceViewBean items for a page and talk to that page through
 * events. Subclasses provide storage, lookup by key or index, and show(). The base keeps the page
 * context and the shown flag. hideTip sends the SCALE event only on the call that clears shown, so
 * repeated calls while hidden send nothing.
 */
package intro;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean;

import java.util.ArrayList;
import java.util.List;

public abstract class IntroduceViewController<T extends IntroduceViewBean> {
    public final BasePageContext<?> pageContext;
    /**
     * Read and cleared by hideTip; nothing in this class sets it to true.
     */
    public boolean shown = false;

    public abstract void addAll(int index, List list);

    public abstract void clear();

    public abstract boolean contains(String key);

    public abstract ArrayList<T> getAll();

    public abstract T getCurrent();

    public abstract int getCount();

    public abstract T getItem(int index);

    public abstract int getSize();

    public abstract int indexOf(String key);

    public abstract boolean isEmpty();

    public abstract void show();

    public IntroduceViewController(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public void hideTip() {
        if (!this.shown) {
            return;
        }
        this.shown = false;
        dispatchEvent(Event.EventPresets.SCALE);
    }

    /**
     * Forwards to the page context passed at construction, so that context must be non-null.
     */
    public final void dispatchEvent(Event event) {
        this.pageContext.dispatchEvent(event);
    }
}
