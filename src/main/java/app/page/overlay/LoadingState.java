/*
 * Holds an edit page context and a visible flag that LoadingOverlay reads; visible starts false
 * and has no setter.
 */
package app.page.overlay;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * 局部加载状态
 */
public final class LoadingState {
    @NonNull
    public final BaseEditPageContext pageContext;
    public boolean visible;

    public LoadingState(@NonNull final BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
