/*
 * Cycles an index through three loading message resources, advancing it once 1500 ms have passed
 * since lastTime and dispatching SCALE so the page can redraw. Each tick while running posts
 * another runnable to the main handler.
 */
package app.page.overlay;

import androidx.annotation.NonNull;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import util.MainThread;
import app.dispatch4.DispatchRunnable;
import torlaRex.PageTaskRunnable;

public final class TextCycler {
    public final int[] messages = new int[]{
            R.string.common_loading_please_wait,
            R.string.common_loading_make_sure_to,
            R.string.common_loading_make_map,
    };
    public final BasePageContext<?> pageContext;

    public boolean running;
    /**
     * The index wraps with modulo: from 2 it goes to (2 + 1) % 3 = 0.
     */
    public int index;
    // 上次切换文字的时间，每1.5秒切换1个文字
    public long lastTime;

    public TextCycler(@NonNull final BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public final void tick(){
        if (!running){
            return;
        }

        // l is the time left until the next switch. With lastTime still at 0, the first tick finds
        // l <= 0 and advances at once; if the last switch was 1000 ms ago, l is 500.
        long l = 1500 - (System.currentTimeMillis() - lastTime);
        if (l <= 0){
            if (messages != null && messages.length != 0) {
                index = (index + 1) % messages.length;
                lastTime = System.currentTimeMillis();
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            MainThread.handler.postDelayed(new DispatchRunnable(this, 9), 1500);
        } else {
            // When time is left, the runnable is posted after exactly the remaining l milliseconds
            // instead of the full 1500.
            MainThread.handler.postDelayed(new PageTaskRunnable(this, 3), l);
        }
    }
}
