/*
 * Holds the BraneRo screen state in a MutableStateFlow that starts from a default
 * BraneRoViewState, and dispatch changes it per action. Reset and dismiss both put back a fresh
 * default state, while a no-op action leaves the state untouched.
 */
package branero

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class BraneRoViewModel(pageContext: BasePageContext<*>) {

    val stateFlow: MutableStateFlow<BraneRoViewState> = MutableStateFlow(BraneRoViewState())

    init {
        CameraUtils.concatThree(App.instance.filesDir.absolutePath, File.separator, "smart_enhance/smart_enhance.mp4")
    }

    fun dispatch(action: BraneRoAction) {
        when(action) {
            is BraneRoAction.NoopAction -> {

            }
            is BraneRoAction.ResetAction -> {
                // The new default equals any earlier default, so if the state is already default
                // the StateFlow emits nothing new to collectors.
                stateFlow.update {
                    BraneRoViewState()
                }
            }

            is BraneRoAction.DismissAction -> {
                stateFlow.update {
                    BraneRoViewState()
                }
            }
        }
    }

}
