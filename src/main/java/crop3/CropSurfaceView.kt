package crop3

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * The surface the crop page's preview is drawn into; the crop activity adds it to the canvas area
 * once and hands its holder to CropSurfaceCallback.
 */
class CropSurfaceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    SurfaceView(context, attrs, defStyleAttr)
