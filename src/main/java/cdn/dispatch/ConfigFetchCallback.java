/*
 * Handles the dispatch config requests sent by CdnRetryLoop. Only the first non-empty success is
 * parsed into dispatchCdnUrls, guarded by configLoaded. Each error increments failedDispatchCount
 * under dispatchLock; the loop compares that count with the cdnUrls size to decide on resetOrStop.
 */
package cdn.dispatch;

import android.text.TextUtils;

import app.net.HttpClient;
import app.net.HttpException;
import com.prilaren.cdn.CdnUrl;
import util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class ConfigFetchCallback implements HttpClient.ResultCallback {

	public final CdnSwitcher switcher;

	/**
	 * 构造函数.
	 */
	public ConfigFetchCallback(CdnSwitcher switcher) {
		this.switcher = switcher;
	}


	@Override
	public void onSuccess(String response) {
		if (!TextUtils.isEmpty(response) && !switcher.configLoaded) {
			// 从配置文件中提取url集合.
			List<CdnUrl> temp = (List<CdnUrl>) JsonUtils.fromJsonParametric(ArrayList.class
				, response
				, CdnUrl.class);
			switcher.dispatchCdnUrls = temp;
			switcher.configLoaded = true;
		}
	}

	@Override
	public void onError(HttpException e, String msg) {
		synchronized (switcher.dispatchLock) {
			switcher.failedDispatchCount++;
		}
	}
}
