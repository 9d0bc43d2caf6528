/*
 * A RelativeLayout that stores a Runnable supplied through setStartTask; this class only keeps it
 * and never runs it.
 */
package app.camera.continuous;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public final class StartTaskView extends RelativeLayout {
    public Runnable startTask;

    public void setStartTask(Runnable startTask) {
        this.startTask = startTask;
    }

    public StartTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
