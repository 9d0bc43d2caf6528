/*
 * Reports whether the owner's blur model or lens name differ from the values captured here, so
 * true means the radial blur settings changed.
 */
package app.velvanix.node

import android.text.TextUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.RadiusBlurModel
import pool.Supplier2

class RadialBlurChangeCheck(
    val owner: RadialBlurNode,
    val radiusBlurModel: RadiusBlurModel,
    val lensId: String
) : Supplier2<Boolean> {
    override fun get(): Boolean {
        return !owner.blurModel.isTheSameAsAno(radiusBlurModel) ||
                !TextUtils.equals(owner.lensName, lensId)
    }
}
