/*
 * Carries the CdnManager whose applyCdnUrl the switcher calls on each switch.
 */
package cdn.dispatch;

public final class CdnSwitchCallback implements CdnSwitcher.SwitchCallback {

	public final CdnManager manager;

	/**
	 * 构造函数.
	 */
	public CdnSwitchCallback(CdnManager manager) {
		this.manager = manager;
	}

}
