/*
 * Contract for a host that reports its current state, gives its edit page context and shows a
 * toast message.
 */
package app.editor;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public interface EditPageHost {
    int getCurrentState();
    BaseEditPageContext getPageContext();
    void showToast(String str);
}
