/*
 * Receives the version JSON requested by fetchConfig. A response that parses as a JSON object is
 * written to saved_self_v.json for the primary path or saved_other_v.json for the secondary, which
 * loadConfigFromFile can read back by name. Only the primary response becomes the manager's config
 * and triggers the request for the cdn2.json resource, answered by DispatchResponseCallback.
 * Unparseable responses and request errors change nothing.
 */
package cdn.dispatch;

import android.text.TextUtils;

import app.dispatch6.CommonUtils;
import app.net.HttpClient;
import app.net.HttpException;
import util2.FileUtils2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigSaveCallback implements HttpClient.ResultCallback {

	public final CdnManager manager;

	public final boolean isSelf;

	public ConfigSaveCallback(CdnManager manager, boolean self) {
		this.manager = manager;
		isSelf = self;
	}

	@Override
	public void onSuccess(String response) {
		if (!TextUtils.isEmpty(response)) {
			JSONObject json = null;
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (json != null) {
				String name = isSelf ? "saved_self_v.json" : "saved_other_v.json";
				// 将响应内容保存到本地文件.
				try {
					String path = CommonUtils.baseContext.getFilesDir().getAbsolutePath() + "/" + name;
					// A failed write is only logged; the config is still applied in memory below.
					FileOutputStream stream = new FileOutputStream(FileUtils2.createFile(path));
					stream.write(response.getBytes());
					stream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				CdnConfig config = new CdnConfig(json);
				if (isSelf) {
					// Config is set before getResourceUrl, so the cdn2.json URL already carries
					// its version query.
					manager.config = config;
					DispatchCallbackHolder holder = new DispatchCallbackHolder(manager);
					String src = manager.getResourceUrl("gzy/cdn2.json");
					HttpClient.INSTANCE.get2(src, new DispatchResponseCallback(manager, holder));
				}
			}
		}
	}

	@Override
	public void onError(HttpException e, String msg) {
	}
}
