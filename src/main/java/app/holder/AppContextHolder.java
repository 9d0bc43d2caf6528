package app.holder;

import android.content.Context;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.App;

/**
 * The application context, under the three names that its callers use.
 */
public final class AppContextHolder {
    public static final Context appContext = App.context;
    public static final Context baseContext = appContext;
    public static final Context context = appContext;

    private AppContextHolder() {
    }

    /** Whether two paths name the same file (equal text; two nulls match). */
    public static boolean pathMatches(String path, String other) {
        return TextUtils.equals(path, other);
    }
}
