/*
 * Holds a ContinuousShootGuide as a page's option callback; it adds no behavior.
 */
package app.camera.continuous;

public final class GuideOptionCallback implements ContinuousShootGuideView.OptionSelectCallback {
    public final ContinuousShootGuide guide;

    public GuideOptionCallback(ContinuousShootGuide guide) {
        this.guide = guide;
    }

}
