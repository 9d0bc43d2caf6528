/*
 * Mutable dialog state shared between the dialog's click handlers and its page context.
 */
package app.setting.agreement;

import com.weltetec.depthEditor.app.page.setting.SettingPageContext;

/**
 * 对话框状态（页面上下文与复选启用/勾选状态）。
 */
public final class AgreementState {

    public final SettingPageContext context;

    /**
     * Defaults to false. The handler only reads and clears it.
     */
    public boolean enabled;

    /**
     * Defaults to false, so login is refused until the agree container toggles it on.
     */
    public boolean checked;

    public AgreementState(SettingPageContext pageContext) {
        this.context = pageContext;
    }
}
