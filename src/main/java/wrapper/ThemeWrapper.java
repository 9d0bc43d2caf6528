package wrapper;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context with a theme laid over its base's; themeResId tells which theme that is.
 */
public class ThemeWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
