/*
 * RelativeLayout that carries the edit page context for the intro code. setListener has an empty
 * body, so the listener it receives is not kept.
 */
package lens.intro;

import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class EditPageLayout extends RelativeLayout {

    public BaseEditPageContext pageContext;

    public void setPageContext(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void setListener(Listener listener) {
    }

    /**
     * Passes a null Context to RelativeLayout.
     */
    protected EditPageLayout() {
        super(null);
    }

    public interface Listener {
    }
}
