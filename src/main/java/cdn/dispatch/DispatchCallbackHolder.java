/*
 * Wraps the CdnManager so DispatchResponseCallback can recover it through the DispatchCallback
 * type.
 */
package cdn.dispatch;

public final class DispatchCallbackHolder implements CdnManager.DispatchCallback {

	public final CdnManager manager;

	/**
	 * 构造函数.
	 */
	public DispatchCallbackHolder(CdnManager manager) {
		this.manager = manager;
	}
}
