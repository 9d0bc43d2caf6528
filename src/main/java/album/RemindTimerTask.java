/*
 * Self-rescheduling one-second tick for the album page's remind timer. It updates the remind time
 * on every tick. While the remind view is visible, it also shows a ten-minute countdown from the
 * first filtered media item, refreshes the list on tab 5 and drops expired media.
 */
package album;

import android.text.format.DateUtils;
import android.view.View;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager;

import java.util.ArrayList;

import app.album.MediaFilter;

public final class RemindTimerTask implements Runnable {
    public final AlbumActivity2 context;

    public RemindTimerTask(AlbumActivity2 context) {
        this.context = context;
    }

    @Override
    public final void run() {
        context.updateRemindTime();
        // 更新倒计时
        ArrayList<CameraMediaBean> list = MediaFilter.filterVipBeans(CameraMediaManager.getInstance().getVisibleMediaList());
        if (context.binding.flRemindTime.getVisibility() == View.VISIBLE) {
            CameraMediaBean mediaBean = list.get(0);
            long elapse = System.currentTimeMillis() - mediaBean.getTime();
            // Counts down from ten minutes (600000 ms): an item 125000 ms old leaves 475000 ms,
            // shown as 07:55, and anything older than ten minutes shows 00:00.
            long remain = Math.max(10 * 60 * 1000L - elapse, 0);
            context.binding.tvRemindTime.setText(DateUtils.formatElapsedTime(remain / 1000));

            // 每秒更新
            if (context.pageContext.selectedTab == 5) {
                // Every item is notified with payload 0, so the adapter can redraw each countdown
                // in place once per second.
                context.relensAdapter.notifyItemRangeChanged(0, context.relensAdapter.getItemCount(), 0);
            }

            BasePageContext pageContext2 = context.pageContext;
            // The list is filtered again rather than reusing list, and SCALE is dispatched only
            // when removeExpiredMedia reports a removal.
            ArrayList<CameraMediaBean> list1 = MediaFilter.filterVipBeans(CameraMediaManager.getInstance().getVisibleMediaList());
            if (CameraMediaManager.getInstance().removeExpiredMedia(list1)) {
                pageContext2.dispatchEvent(Event.EventPresets.SCALE);
            }
        }

        // Reposted after every run, visible or not, so the tick repeats until this runnable is
        // removed from mainHandler.
        context.mainHandler.postDelayed(this, 1000L);
    }
}
