/*
 * Paces a repeating save step against the length of the "save_icon" image sequence. schedule()
 * compares the time since lastSaveTime with that length. If the length has not yet passed, it
 * posts a runnable for the remaining time. Otherwise it stamps lastSaveTime, dispatches a SCALE
 * event on the page context and posts another runnable one full length later.
 */
package app.autosave;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;

import app.responseimage.RealTimeResponseImageSequence;

import analytics.ThreadUtils;

import app.tune2.DispatchRunnable;

import java.util.concurrent.TimeUnit;

public final class AutoSaveScheduler {
   public final BasePageContext<?> pageContext;
   public long lastSaveTime;
   public final RealTimeResponseImageSequence saveInterval;
   public Runnable saveTask;

   public AutoSaveScheduler(BasePageContext<?> pageContext) {
      this.saveInterval = new RealTimeResponseImageSequence("save_icon", false);
      this.pageContext = pageContext;
   }

   public final void schedule() {
      long saveCostTime = System.currentTimeMillis() - this.lastSaveTime;
      // Example: a 2,000,000 µs sequence gives 2000 ms, so 500 ms after the last save the delay is
      // 1500 ms. While lastSaveTime is still 0, the elapsed time is the whole epoch time, so the
      // first call takes the else branch.
      long delay = TimeUnit.MICROSECONDS.toMillis(this.saveInterval.getDurationUs()) - saveCostTime;
      if (delay > 0L) {
         ThreadUtils.postDelayed(delay, new SelneTroTaskRunnable(this, 29));
      } else {
         this.lastSaveTime = System.currentTimeMillis();
         this.pageContext.dispatchEvent(Event.EventPresets.SCALE);
         DispatchRunnable nextTask = new DispatchRunnable(this, 13);
         ThreadUtils.postDelayed(TimeUnit.MICROSECONDS.toMillis(this.saveInterval.getDurationUs()), nextTask);
      }
   }

   /** When the saved tip of the last save ends: the save moment plus the save_icon sequence's length, in µs. */
   public final long endTimeUs() {
      return TimeUnit.MILLISECONDS.toMicros(this.lastSaveTime) + this.saveInterval.getDurationUs();
   }
}
