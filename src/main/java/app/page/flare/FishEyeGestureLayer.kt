/*
 * Specializes GestureViewHolder for FishEyeGestureHandler, adding no members.
 */
package app.page.flare

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder

class FishEyeGestureLayer : GestureViewHolder<FishEyeGestureHandler>()
