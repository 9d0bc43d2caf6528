/*
 * Loads the effect configs and then schedules StartupTask(7) so that about 100 ms pass from the
 * given start time.
 */
package app.page.events;

import analytics.ThreadUtils;

import app.fx.params.FxConfigRepository;

import com.weltetec.depthEditor.app.page.album.depthanalysisloading.StartupTask;

import java.util.List;

public final class MinSplashDelayTask implements Runnable {

    public final long startTime;

    public MinSplashDelayTask(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        List<String> configFiles = FxConfigRepository.SUPPORTED_NAMES;
        FxConfigRepository.InstanceHolder.instance.loadConfigs();
        long duration = System.currentTimeMillis() - this.startTime;
        // The time already spent is subtracted from 100 ms, so a start 40 ms ago gives a 60 ms
        // delay.
        long delay = 100L - duration;
        ThreadUtils.postDelayed(delay, new StartupTask(7));
    }
}
