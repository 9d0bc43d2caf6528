package cdn.dispatch;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.prilaren.cdn.CdnUrl;
import com.prilaren.utils.EncryptShaderUtil;
import util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Counts CDN errors and switches between CDNs. The first resetOrStop call allows one more round,
 * and the second stops everything.
 */
public final class CdnSwitcher {

	/**
	 * 初始化错误码.
	 */
	public static final int DEFAULT_ERROR_CODE = 0;

	/**
	 * 最大错误次数.
	 */
	static final int MAX_ERROR_AFTER = 10;

	static final int ERROR_SOCKET_EXCEPTION = 10001;

	/**
	 * http timeout
	 * */
	static final int ERROR_SOCKET_TIMEOUT = 10002;

	static final int ERROR_UNKNOWN_SERVICE_EXCEPTION = 10003;

	static final int ERROR_HTTP_RETRY_EXCEPTION = 10004;

	static final int ERROR_HTTP_PROTOCAL_EXCEPTION = 10005;

	public Handler mainHandler;

	/**
	 * CDN URLs to try.
	 */
	public List<CdnUrl> cdnUrls;

	/**
	 * Dispatch CDN URLs fetched online.
	 */
	public List<CdnUrl> dispatchCdnUrls;

	/**
	 * The callback invoked when the CDN is switched.
	 */
	public SwitchCallback switchCallback;

	/**
	 * The URLs already tried.
	 */
	public final ArrayList<CdnUrl> triedUrls;

	/**
	 * Indicates if the user-agent is updated.
	 */
	public boolean resetDone;

	/**
	 * Indicates the switching is cancelled, after which errors are no longer counted.
	 */
	public boolean cancelled;

	/**
	 * Whether the dispatch config has been requested.
	 */
	public boolean dispatchFetched;

	/**
	 * Timer that resets the error count periodically.
	 */
	public CountDownTimer timer;

	/**
	 * Lock for the error count.
	 */
	public final Object timerLock;

	/**
	 * Lock for the failed dispatch count.
	 */
	public final Object dispatchLock;

	/**
	 * Lock for message queue.
	 */
	public final Object queueLock;

	/**
	 * 错误次数.
	 */
	public volatile int errorCount;

	/**
	 * 检测命令失败次数.
	 */
	public volatile int failedDispatchCount;

	public final LinkedBlockingQueue<ErrorRecord> errorQueue;

	public Thread workerThread;

	/**
	 * Indicates the switching is stopped and no further effect should be performed.
	 */
	public volatile boolean stopped;

	/**
	 * A volatile flag indicating the CdnUrls have been loaded if set to true.
	 */
	public volatile boolean configLoaded;

	/**
	 * The user-agent string.
	 */
	public String userAgent;

	/**
	 * The callback to invoke after a switch happens.
	 */
	public interface SwitchCallback {

	}

	/**
	 * 构造函数.
	 */
	public CdnSwitcher() {
		// errorQueue must be assigned before the worker starts, because the worker reads it right
		// away.
		this.triedUrls = new ArrayList<>();
		this.configLoaded = false;
		this.resetDone = false;
		this.cancelled = false;
		this.dispatchFetched = false;
		this.dispatchLock = new Object();
		this.timerLock = new Object();
		this.queueLock = new Object();
		this.errorCount = 0;
		this.failedDispatchCount = 0;
		getCdnUrls();
		generateUserAgent();
		startTimer();
		this.errorQueue = new LinkedBlockingQueue<>(30);

		if (workerThread == null) {
			workerThread = new Thread(new CdnRetryLoop(this));
			workerThread.start();
		}
	}



	/**
	 * 获取cdn config
	 */
	public final List<CdnUrl> getCdnUrls() {
		// Reloads from the asset whenever the list is empty. Never returns null.
		if (cdnUrls == null || cdnUrls.isEmpty()) {
			String json = EncryptShaderUtil.instance.getShaderStringFromAsset("ad.json");
			cdnUrls = (List<CdnUrl>) JsonUtils.fromJsonParametric(ArrayList.class, json, CdnUrl.class);
		}
		if (cdnUrls == null) {
			cdnUrls = new ArrayList<>();
		}
		return cdnUrls;
	}

	/**
	 * The CountDownTimer is built on the main looper. The cancel task runs there first, so any old
	 * timer stops before the new one replaces it.
	 */
	public final void startTimer() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mainHandler == null) {
					mainHandler = new Handler(Looper.getMainLooper());
				}
				new SwitcherTimerCancelTask(CdnSwitcher.this).run();
				// With Long.MAX_VALUE as the length, the timer never finishes. It only ticks every
				// 30 s to zero errorCount.
				timer = new CountDownTimer(Long.MAX_VALUE, 30 * 1000L) {
					@Override
					public void onTick(long millisUntilFinished) {
						synchronized (timerLock) {
							errorCount = 0;
						}
					}

					@Override
					public void onFinish() {

					}
				};
				timer.start();
			}
		});
	}

	public final void generateUserAgent() {
		userAgent = UUID.randomUUID().toString().replace("-", "") + " " + "Xiaochaihu" + "/" + "1.0.20201228";
	}

	/**
	 * 重设或者停止检测.
	 */
	public final void resetOrStop() {
		// The first call clears the tried list and the agent for another full round. Later calls
		// cancel the timer and stop the worker for good.
		if (!resetDone) {
			synchronized (timerLock) {
				errorCount = 0;
			}
			generateUserAgent();
			triedUrls.clear();
			resetDone = true;
		} else {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
			mainHandler.post(new SwitcherTimerCancelTask(this));
			cancelled = true;
			stopped = true;
			errorQueue.clear();
		}
	}

	/**
	 * 切换到下一个未尝试的分发地址.
	 */
	public final boolean switchToNextDispatchUrl() {
		// Returns false once every dispatch URL has been tried.
		if (dispatchCdnUrls != null && !dispatchCdnUrls.isEmpty()) {
			for (CdnUrl u : dispatchCdnUrls) {
				if (!triedUrls.contains(u)) {
					triedUrls.add(u);
					synchronized (timerLock) {
						errorCount = 0;
					}
					synchronized (queueLock) {
						errorQueue.clear();
					}
					if (switchCallback != null) {
						((CdnSwitchCallback) switchCallback).manager.applyCdnUrl(u);
					}
					return true;
				}
			}
		}
		return false;
	}

}
