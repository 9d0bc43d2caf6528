/*
 * Holds a quit-confirm context and view binding; detach removes the bound root view from its
 * container.
 */
package app.page.quitconfirm;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.databinding.PageEditQuitEditingConfirmDialogViewContentBinding;

public final class QuitConfirmView
{
    @Nullable public QuitConfirmContext context;
    @Nullable public PageEditQuitEditingConfirmDialogViewContentBinding binding;

    public final void setContext(@Nullable QuitConfirmContext context)
    {
        this.context = context;
    }

    /**
     * Does nothing while no context is set; otherwise removes the root once and clears the
     * binding, so a second call is a no-op.
     */
    public final void detach(@NonNull final ViewGroup container)
    {
        if (this.context == null)
        {
            return;
        }
        if (this.binding != null)
        {
            container.removeView(this.binding.getRoot());
            this.binding = null;
        }
    }
}
