/*
 * Runs on the worker thread that CdnSwitcher starts and turns queued failures into CDN switches. A
 * record counts only if its body is empty or contains one of the manager's four base addresses and
 * a connected network is active. Status 404, negative codes and 2xx codes are ignored; any other
 * code adds to errorCount. When ten errors build up between the timer's 30-second resets, the
 * switcher moves to untried cdnUrls, then online dispatch URLs, then requests the dispatch config,
 * and finally calls resetOrStop.
 */
package cdn.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import app.dispatch6.CommonUtils;
import app.net.HttpClient;
import com.prilaren.cdn.CdnUrl;

import java.io.IOException;
import java.net.HttpRetryException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;

public final class CdnRetryLoop implements Runnable {

	public final CdnSwitcher switcher;

	public CdnRetryLoop(CdnSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public void run() {
		loop:
		while (!switcher.stopped) {
			ErrorRecord record = null;
			try {
				synchronized (switcher.queueLock) {
					// take blocks until a record arrives. An interrupt leaves record null, and the
					// loop checks stopped again.
					record = switcher.errorQueue.take();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Rechecked after waking, because stopping can happen while take was blocked.
			if (switcher.stopped) {
				break;
			}
			//得到错误详情.
			if (record != null) {
				//1.得到异常和响应.
				IOException e = record.exception;
				int responseStatusCode = record.code;
				String body = record.responseBody;
				if (TextUtils.isEmpty(body)
					|| body.contains(CdnManager.getInstance().dispatchUrlForPrimary)
					|| body.contains(CdnManager.getInstance().resUrlForPrimary)
					|| body.contains(CdnManager.getInstance().dispatchUrlForSecondary)
					|| body.contains(CdnManager.getInstance().resUrlForSecondary)) {
					// Only codes up to DEFAULT_ERROR_CODE (0) that carry an exception are
					// remapped. A timeout with code 0 becomes 10002 and is counted, while a plain
					// IOException becomes -1 and is ignored. A code of 0 with no exception stays 0
					// and is counted.
					if (e != null && responseStatusCode <= CdnSwitcher.DEFAULT_ERROR_CODE) {
						if (e instanceof SocketException) {
							responseStatusCode = CdnSwitcher.ERROR_SOCKET_EXCEPTION;
						} else if (e instanceof SocketTimeoutException) {
							responseStatusCode = CdnSwitcher.ERROR_SOCKET_TIMEOUT;
						} else if (e instanceof UnknownServiceException) {
							responseStatusCode = CdnSwitcher.ERROR_UNKNOWN_SERVICE_EXCEPTION;
						} else if (e instanceof HttpRetryException) {
							responseStatusCode = CdnSwitcher.ERROR_HTTP_RETRY_EXCEPTION;
						} else if (e instanceof ProtocolException) {
							responseStatusCode = CdnSwitcher.ERROR_HTTP_PROTOCAL_EXCEPTION;
						} else {
							responseStatusCode = -1;
						}
					}
					// 1. 网络检测
					ConnectivityManager connectivityManager = (ConnectivityManager) CommonUtils.baseContext.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
					// 有网络.
					if (networkInfo != null && networkInfo.isConnected()) {
						if (responseStatusCode == 404) {
						} else if (responseStatusCode < 0 || (responseStatusCode >= 200 && responseStatusCode < 300)) {
						} else if (switcher.cancelled) {
						} else {
							synchronized (switcher.timerLock) {
								switcher.errorCount++;
							}
							if (switcher.errorCount < CdnSwitcher.MAX_ERROR_AFTER) {
							} else {
								if (switcher.getCdnUrls() != null) {
									for (CdnUrl url : switcher.getCdnUrls()) {
										// Picks the first cdnUrl not yet tried and resets the
										// count and the queue, so earlier failures do not count
										// against the new address. It then restarts the timer and
										// waits for fresh errors.
										if (!switcher.triedUrls.contains(url)) {
											switcher.triedUrls.add(url);
											String next = url.cdnName;
											synchronized (switcher.timerLock) {
												switcher.errorCount = 0;
											}
											synchronized (switcher.queueLock) {
												switcher.errorQueue.clear();
											}
											if (switcher.switchCallback != null) {
												((CdnSwitchCallback) switcher.switchCallback).manager.applyCdnUrl(url);
											}
											switcher.startTimer();
											continue loop;
										}
									}
								}
								// switchToNextDispatchUrl returns false once every dispatch URL is
								// tried. The first resetOrStop clears triedUrls for another pass;
								// the second stops the switcher.
								if (switcher.dispatchCdnUrls != null && !switcher.dispatchCdnUrls.isEmpty()) {
									if (switcher.switchToNextDispatchUrl()) {
										switcher.startTimer();
									} else {
										switcher.resetOrStop();
									}
								} else {
									// The dispatch config is requested only once. After that,
									// resetOrStop runs only when failedDispatchCount reaches the
									// number of cdnUrls, meaning every request failed.
									if (switcher.dispatchFetched) {
										if (switcher.failedDispatchCount >= switcher.cdnUrls.size()) {
											switcher.resetOrStop();
										}
									} else {
										switcher.dispatchFetched = true;
										for (CdnUrl url : switcher.getCdnUrls()) {
											if (url != null) {
												// The millisecond timestamp gives each request a
												// distinct URL.
												String configUrl = url.dispatchUrl + CdnManager.getInstance().primaryPath + "/gzy/do.json?v=" + System.currentTimeMillis();
												HttpClient.INSTANCE.get2(configUrl
													, new ConfigFetchCallback(switcher));
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		Log.e("Oh.g", "thread Stop...");
	}
}
