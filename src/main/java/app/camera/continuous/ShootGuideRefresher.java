/*
 * Serves as the state's listener so OptionClickListener can reach the guide to refresh.
 */
package app.camera.continuous;

public final class ShootGuideRefresher implements BottomMenuUiState {
    public final ContinuousShootGuide guide;

    public ShootGuideRefresher(ContinuousShootGuide guide) {
        this.guide = guide;
    }

}
