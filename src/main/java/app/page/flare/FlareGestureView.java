package app.page.flare;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder;

/**
 * Binds the gesture view holder to DalnoZaGestureHandler and adds nothing else.
 */
public final class FlareGestureView extends GestureViewHolder<DalnoZaGestureHandler> {

}
