/*
 * Holds the parsed version JSON that getResourceUrl reads per-file versions from.
 */
package cdn.dispatch;

import org.json.JSONObject;

/**
 * 该实例用一个json.
 */
public final class CdnConfig {

	public final JSONObject json;

	/**
	 * 构造函数.
	 */
	public CdnConfig(JSONObject json) {
		this.json = json;
	}
}
