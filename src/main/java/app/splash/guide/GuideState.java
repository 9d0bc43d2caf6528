/*
 * Links the guide to its splash page and tracks two things: whether the agree box is checked, and
 * whether a refuse or agree answer is still awaited. Both flags start false.
 */
package app.splash.guide;

import com.weltetec.depthEditor.app.page.splash.SplashPageContext;

public final class GuideState {
    public final SplashPageContext context;
    public boolean agreed;
    public boolean awaitingConfirm;

    public GuideState(SplashPageContext splashPageContext) {
        this.context = splashPageContext;
    }
}
