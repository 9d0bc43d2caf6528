/*
 * Plain state for the collect tip: whether it is visible, the string resource for its text and a
 * time in milliseconds. It is tied to the page context given at construction.
 */
package garvovo;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class CollectTipState {
    public final BasePageContext<?> pageContext;

    public boolean visible;
    @StringRes
    public int textResId;
    public long timeMillis;

    public CollectTipState(@NonNull BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }
}
