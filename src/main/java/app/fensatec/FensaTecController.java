/*
 * Empty controller whose constructor takes an edit-page context and keeps nothing.
 */
package app.fensatec;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class FensaTecController
{
    public FensaTecController(BaseEditPageContext pageContext) {
    }
}
