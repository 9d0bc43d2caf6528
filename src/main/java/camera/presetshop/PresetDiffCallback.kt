/*
 * Supplies the list adapter's diff rules: rows match by bean id, and matching rows count as
 * unchanged unless either flag set by filteredBeans differs.
 */
package camera.presetshop

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean

class PresetDiffCallback : DiffUtil.ItemCallback<BraviNorShopBean>() {

    override fun areContentsTheSame(
        oldItem: BraviNorShopBean,
        newItem: BraviNorShopBean
    ): Boolean {
        // Only these two flags are compared, so other fields of a same-id bean never trigger a
        // rebind here.
        if (oldItem.showProBtn != newItem.showProBtn) return false
        if (oldItem.showExpandPicture != newItem.showExpandPicture) return false
        return true
    }

    override fun areItemsTheSame(
        oldItem: BraviNorShopBean,
        newItem: BraviNorShopBean
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
