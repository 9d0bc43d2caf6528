/*
 * Keeps the app-wide CDN base addresses and the per-file version map used to build resource URLs.
 * applyCdnUrl derives four bases, dispatch and resource for each of primaryPath and secondaryPath.
 * fetchConfig requests the version JSON from a resource base; for the primary path,
 * ConfigSaveCallback stores it as config and asks for the dispatch JSON. That answer either saves
 * new addresses through saveDispatchUrls or reapplies cdnUrl. recordError hands failures to the
 * CdnSwitcher queue, whose worker thread compares them against these same base addresses.
 */
package cdn.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dispatch6.CommonUtils;
import app.net.HttpClient;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;
import com.prilaren.cdn.CdnUrl;
import util.MessageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdnManager {

	/**
	 * 单例对象.
	 */
	public static CdnManager instance;

	/**
	 * 全局Tag.
	 */
	public final String logTag = CdnManager.class.getName();

	public String primaryPath;

	/**
	 * 第二检测路径.
	 */
	public String secondaryPath;

	public String dispatchUrlForPrimary;

	/**
	 * 获取主配置文件.
	 */
	public String resUrlForPrimary;

	public String dispatchUrlForSecondary;

	public String resUrlForSecondary;

	/**
	 * Starts as the AWS constant. applyCdnUrl replaces it, and the dispatch callbacks reapply it
	 * when no new addresses arrive.
	 */
	public CdnUrl cdnUrl = CdnUrl.AWS;

	/**
	 * Stays null until a primary version JSON arrives. Until then getResourceUrl adds no version
	 * query.
	 */
	public CdnConfig config = null;

	/**
	 * When this is null, recordError drops every error and getUserAgent builds a new random agent
	 * on each call.
	 */
	public CdnSwitcher cdnSwitcher;

	public boolean useAliyun;

	public static CdnManager getInstance() {
		if (instance == null) {
			synchronized (CdnManager.class) {
				if (instance == null) {
					instance = new CdnManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null when the file is missing or empty, when reading fails, or when the text is not
	 * a JSON object; failures are only logged. ConfigSaveCallback writes saved_self_v.json and
	 * saved_other_v.json into the same files directory.
	 */
	public static CdnConfig loadConfigFromFile(String fileName) {
		String path = CommonUtils.baseContext.getFilesDir().getAbsolutePath() + "/" + fileName;
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		String content = null;
		try (FileInputStream fis = new FileInputStream(file)) {
			byte[] bytes = new byte[fis.available()];
			fis.read(bytes);
			content = new String(bytes);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(content)) {
			JSONObject json = null;
			try {
				json = new JSONObject(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (json != null) {
				return new CdnConfig(json);
			}
		}
		return null;
	}

	public final void fetchConfig(boolean self) {
		String src = self ? resUrlForPrimary : resUrlForSecondary;
		// Dividing milliseconds by 1,000,000 gives a value that changes once every 1,000,000 ms
		// (about 16.7 minutes). For example, 1,700,000,123,456 gives "1700000", so fetches inside
		// that window share one URL.
		String version = System.currentTimeMillis() / 1000000L + "";
		String url = CameraUtils.con(MessageHelper.appendBoth(new StringBuilder(), src, "gzy/v.json"), "?v=", version);
		// The callback remembers which path was requested; only the primary response becomes
		// config.
		HttpClient.INSTANCE.get2(url, new ConfigSaveCallback(this, self));

	}

	/**
	 * 获取资源地址.
	 */
	public final String getResourceUrl(String resFileName) {
		if (TextUtils.isEmpty(resFileName)) {
			return null;
		}
		// 去除空格
		resFileName = resFileName.trim();
		if (TextUtils.isEmpty(resFileName)) {
			return null;
		}
		String version = "";
		// 构建字符串.
		String target = MessageHelper.appendBoth(new StringBuilder(), resUrlForPrimary, resFileName);
		if (config != null) {
			JSONObject json = config.json;
			// Names missing from config get no query. If getString throws, version stays empty but
			// "?v=" is still attached.
			if (json.has(resFileName)) {
				try {
					version = json.getString(resFileName);
				} catch (JSONException ignored) {
				}
				target = CameraUtils.con(target, "?v=", version);
			}
		}
		return target;
	}


	/**
	 * 获取User-Agent.
	 */
	public final String getUserAgent() {
		if (cdnSwitcher != null) {
			if (TextUtils.isEmpty(cdnSwitcher.userAgent)) {
				cdnSwitcher.generateUserAgent();
			}
			return cdnSwitcher.userAgent;
		}
		return UUID.randomUUID().toString().replace("-", "") + " " + "Xiaochaihu" + "/" + "1.0.20201228";
	}

	/**
	 * offer on the bounded queue (capacity 30, set in the CdnSwitcher constructor) returns false
	 * when the queue is full. Extra errors are therefore discarded instead of blocking the caller.
	 */
	public final void recordError(IOException e, int c, String u) {
		if (cdnSwitcher != null && cdnSwitcher.stopped) {
			return;
		}
		if (cdnSwitcher != null) {
			if (cdnSwitcher.stopped) {
				return;
			}
			try {
				ErrorRecord record = new ErrorRecord();
				record.exception = e;
				record.code = c;
				record.responseBody = u;
				cdnSwitcher.errorQueue.offer(record);
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 根据CdnUrl设置各地址.
	 */
	public final void applyCdnUrl(CdnUrl url) {
		// When useAliyun is set, all four addresses come from the ALIYUN constant and the argument
		// only updates cdnUrl. All four include primaryPath or secondaryPath, so set those paths
		// first.
		this.cdnUrl = url;
		String secondP = useAliyun ? CdnUrl.ALIYUN.dispatchUrl : cdnUrl.dispatchUrl;
		dispatchUrlForSecondary = MessageHelper.appendBoth(new StringBuilder().append(secondP)
			, secondaryPath, "/");
		String primaryP = useAliyun ? CdnUrl.ALIYUN.dispatchUrl : cdnUrl.dispatchUrl;
		dispatchUrlForPrimary = MessageHelper.appendBoth(new StringBuilder().append(primaryP), primaryPath, "/");
		String secondQ = useAliyun ? CdnUrl.ALIYUN.resUrl : cdnUrl.resUrl;
		resUrlForSecondary = MessageHelper.appendBoth(new StringBuilder().append(secondQ)
			, secondaryPath, "/");
		String primaryQ = useAliyun ? CdnUrl.ALIYUN.resUrl : cdnUrl.resUrl;
		resUrlForPrimary = MessageHelper.appendBoth(new StringBuilder().append(primaryQ), primaryPath, "/");
	}

	/**
	 * 保存解析成功的Url.
	 */
	public final void saveDispatchUrls(String d, String s) {
		// Both values must be non-empty, or nothing is stored or applied. apply writes the
		// preferences asynchronously, while applyCdnUrl switches the addresses at once.
		if (!TextUtils.isEmpty(d) && !TextUtils.isEmpty(s)) {
			SharedPreferences preferences = CommonUtils.baseContext.getSharedPreferences("cdn_sp_file", Context.MODE_PRIVATE);
			if (preferences != null) {
				preferences.edit().putString("online_dispatch_url", d).apply();
			}
			preferences = CommonUtils.baseContext.getSharedPreferences("cdn_sp_file", Context.MODE_PRIVATE);
			if (preferences != null) {
				preferences.edit().putString("online_src_url", s).apply();
			}
			applyCdnUrl(new CdnUrl(d, s, "online_url"));
		}
	}

	/**
	 * Empty marker type. DispatchResponseCallback casts it to DispatchCallbackHolder to reach the
	 * manager.
	 */
	public interface DispatchCallback {

	}


}
