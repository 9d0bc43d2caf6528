package base;

import android.app.Application;

import com.weltetec.depthEditor.app.App;

/** The running application, for code that reads its resources without a context at hand. */
public final class CommonUtils {
    public static Application application = App.instance;

    private CommonUtils() {
    }
}
