/*
 * Extends the album page so that each received event first gets the parent's handling. The event
 * then goes to an overlay handler wired to the page's media loader. Finally the guide is set up on
 * the binding's root view.
 */
package album;

import com.weltetec.depthEditor.app.page.Event;

import app.depth.analysis.DepthAnalysisLoadingView;
import guide2.GuideController;

public abstract class AbstractEventPage extends AlbumActivity2 {
    public final DepthAnalysisLoadingView overlayEventHandler = new DepthAnalysisLoadingView();
    public final GuideController guideController = new GuideController();

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        // The controller is assigned before the event is forwarded, so it is in place when the
        // overlay handler's onReceiveEvent runs.
        overlayEventHandler.controller = pageContext.getMediaLoader();
        overlayEventHandler.onReceiveEvent(event, binding.getRoot());
        guideController.initView(binding.getRoot());
    }
}
