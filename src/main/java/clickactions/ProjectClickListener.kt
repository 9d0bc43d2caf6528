package clickactions

import android.view.View
import app.base.PageNavigator
import app.camera.control.ContinuousShootController
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext

/** Click of the camera bottom menu's project entry (kind 3): opens the camera album page. */
class ProjectClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                target as ContinuousShootController
                CameraAlbumPageContext(PageNavigator.Holder.instance).showThisPage()
            }
        }
    }
}
