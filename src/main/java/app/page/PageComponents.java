/*
 * Builds a fixed set of helpers for one page context. Each helper is passed this holder so it can
 * reach the context and the other helpers.
 */
package app.page;

import app.promo.dialog.DialogState;
import app.promocode.PromoCodeModel;
import app.page.wxlogin.WxLoginStateHandler;
import app.vipdialog.AntiLostPresenter;
import app.wxlogin.LoginEventHandler;

import com.weltetec.depthEditor.app.page.BasePageContext;

public final class PageComponents {
    public final BasePageContext<?> context;
    public final PromoCodeModel cameraEventHandler;
    public final DialogState tiltController;
    public final WxLoginStateHandler zoomController;
    public final AntiLostPresenter depthController;
    public final LoginEventHandler focusController;

    public PageComponents(BasePageContext<?> context) {
        this.context = context;
        // The context is assigned first, so every helper constructor can read it. Helpers declared
        // below are still null while the earlier ones are being constructed.
        cameraEventHandler = new PromoCodeModel(this);
        tiltController = new DialogState(this);
        zoomController = new WxLoginStateHandler(this);
        depthController = new AntiLostPresenter(this);
        focusController = new LoginEventHandler(this);
    }
}
