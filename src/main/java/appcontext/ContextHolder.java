package appcontext;

import android.content.Context;

import com.weltetec.depthEditor.app.App;

/** The application's context, for code that has none at hand. */
public final class ContextHolder {
    public static Context context = App.context;
    public static Context baseContext = App.appContext;

    private ContextHolder() {
    }
}
