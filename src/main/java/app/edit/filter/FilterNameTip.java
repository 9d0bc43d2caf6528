package app.edit.filter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * The name of the filter just chosen on the edit page, read by TipBinder. Like the camera's
 * filter name tip, it hides itself one second after the last show.
 */
public final class FilterNameTip {
    @NonNull
    public final BasePageContext<?> pageContext;
    public boolean visible;
    public String text;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide;

    public FilterNameTip(@NonNull BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        // Made after pageContext is set, since it reads it.
        this.hide = () -> {
            visible = false;
            this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
        };
    }

    public void show(String text) {
        this.text = text;
        visible = true;
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, 1000);
    }
}
