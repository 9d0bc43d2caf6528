package cdn.dispatch;

import android.text.TextUtils;

import app.net.HttpClient;
import app.net.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchResponseCallback implements HttpClient.ResultCallback {

	public final CdnManager manager;

	public final CdnManager.DispatchCallback callback;

	public DispatchResponseCallback(CdnManager manager, DispatchCallbackHolder callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		// With a null callback a successful response is ignored entirely.
		if (callback != null) {
			CdnManager manager = ((DispatchCallbackHolder) callback).manager;
			try {
				JSONObject json = new JSONObject(response);
				if (json.has("dispatch") && json.has("src")) {
					String dis = json.getString("dispatch");
					String src = json.getString("src");
					if (!TextUtils.isEmpty(dis)
						&& !TextUtils.isEmpty(src)) {
						manager.saveDispatchUrls("https://" + dis + "/", "https://" + src + "/");
					} else {
						manager.applyCdnUrl(manager.cdnUrl);
					}
				} else {
					manager.applyCdnUrl(manager.cdnUrl);
				}
			} catch (JSONException e) {
				manager.applyCdnUrl(manager.cdnUrl);
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onError(HttpException e, String msg) {
		manager.applyCdnUrl(manager.cdnUrl);
	}
}
