/*
 * Holds no state; the constructor takes a parent edit-page context and keeps nothing from it.
 */
package app.page.quitconfirm;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

public final class QuitConfirmContext
{
    public QuitConfirmContext(@NonNull final BaseEditPageContext parentContext)
    {
    }
}
