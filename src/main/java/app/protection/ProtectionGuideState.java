/*
 * Holds the splash page context and the agreed flag that the protection dialog reads and clears.
 */
package app.protection;

import com.weltetec.depthEditor.app.page.splash.BaseSplashPageContext;

public final class ProtectionGuideState {
    public final BaseSplashPageContext context;
    public boolean agreed;

    public ProtectionGuideState(BaseSplashPageContext context) {
        this.context = context;
    }
}
