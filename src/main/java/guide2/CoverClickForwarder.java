/*
 * Lets a GuideCoverView's listener slot hold a reference to its GuideController.
 */
package guide2;

public final class CoverClickForwarder implements GuideCoverView.CoverClickListener {
    public final GuideController guide;

    public CoverClickForwarder(GuideController guide) {
        this.guide = guide;
    }
}
