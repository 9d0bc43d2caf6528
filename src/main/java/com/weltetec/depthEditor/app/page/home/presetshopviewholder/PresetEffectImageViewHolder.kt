/*
 * Plain holder pairing an effect image binding with its PresetShopManager; both start null.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import com.weltetec.depthEditor.databinding.LayoutEditPresetEffectImageViewBinding

class PresetEffectImageViewHolder {
    var binding: LayoutEditPresetEffectImageViewBinding? = null
    var effectItem: PresetShopManager? = null
}
