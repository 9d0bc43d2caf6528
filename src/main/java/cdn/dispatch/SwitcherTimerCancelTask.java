/*
 * Cancels and clears the switcher's CountDownTimer if one exists. It runs on the main looper
 * before a new timer starts and when switching stops.
 */
package cdn.dispatch;

import android.os.CountDownTimer;

public final class SwitcherTimerCancelTask implements Runnable {

	public final CdnSwitcher switcher;

	/**
	 * 构造函数.
	 */
	public SwitcherTimerCancelTask(CdnSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void run() {
		CdnSwitcher switcher = this.switcher;
		CountDownTimer timer = switcher.timer;
		if (timer != null) {
			timer.cancel();
			switcher.timer = null;
		}
	}
}
