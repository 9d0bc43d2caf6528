/*
 * Binds a list of tune-parameter items into rows with an asset icon, a name, a hidden new tag, a
 * hidden VIP badge and a "used" dot. Whether the dot shows is worked out from the edit context's
 * render model, reached through the adapter's state field, so state must be assigned before any
 * row is bound. A full bind redraws the whole row. A bind whose payloads hold PayloadMarker
 * redraws only the tag, the dot and the badge, and keeps the icon and name already loaded.
 */
package app.page.tune

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import app.listeners2.SwitchClickListener
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneInfoBinding

class TuneParamsAdapter: BaseListAdapter<TuneParamsListItemInfo>(mutableListOf()) {
    companion object {
        const val DEFAULT_STATE = 0

    }

    /**
     * Every bind path reads this field, so binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: TuneTabController


    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = RecycleItemEditBottomTuneInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TuneParamsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds for rows built by onCreateViewHolder, because TuneParamsViewHolder
        // extends BaseViewHolder.
        val baseHolder = holder as BaseViewHolder
        baseHolder.bind(position, items[position])

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val baseHolder = holder as BaseViewHolder
        // With empty payloads the whole row is rebound. Otherwise only marker payloads do
        // anything, and any other payload leaves the row as it is.
        if(payloads.isEmpty()){
            baseHolder.bind(position, items[position])
        }else{
            for(p in payloads){
                // Any() keeps default identity equality, so only the PayloadMarker instance itself
                // matches here.
                if(p == PayloadMarker.payloadMarker && baseHolder is TuneParamsViewHolder){
                    baseHolder.hideNewTag(position)
                    baseHolder.updateUsedDot(position)
                    baseHolder.binding.ivVip.visibility = View.GONE
                }
            }
        }

    }
    

    inner class TuneParamsViewHolder(val binding: RecycleItemEditBottomTuneInfoBinding):BaseViewHolder(binding.root){
        init {
            // The listener is attached once, when the holder is created, so rebinding the row
            // never adds another listener.
            itemView.setOnClickListener(SwitchClickListener(2, this@TuneParamsAdapter, this))
        }
        override fun bind(position: Int, item: Any?) {
            val item = item as TuneParamsListItemInfo
            // For "auto tone" the pending Glide load is cleared instead of starting a new one.
            // This stops a load left over from a recycled row from finishing later and overwriting
            // the resource icon that updateUsedDot sets for that id.
            if(item.paramsId != "auto tone") {
                Glide.with(binding.ivIcon).load("file:///android_asset/" + item.iconAssetsUrl).into(binding.ivIcon)
            } else {
                Glide.with(binding.ivIcon).clear(binding.ivIcon)
            }

            binding.tvParamsName.text = item.lensName
            // These three steps are the same ones the marker payload runs, so a partial refresh
            // leaves a row looking just as a full bind would.
            hideNewTag(position)
            updateUsedDot(position)
            binding.ivVip.visibility = View.GONE
        }

        fun hideNewTag(position: Int) {
            val item = items[position]
            // fails early if the state has not been set yet
            state
            // The tag is hidden for every item, whatever the item holds.
            binding.newTag.visibility = View.GONE
        }

        /**
         * Sets the dot's visibility from the item's paramsId. A null id, or an id with no branch
         * below, hides the dot. For "auto tone" this method also sets the icon, so marker
         * refreshes redraw that icon too.
         */
        fun updateUsedDot(position: Int) {
            val tuneParamId = items[position].paramsId
            val model = state.editContext.renderModel.tuneModel
            val tuneFlareModel = state.editContext.renderModel.tuneFlareModel
            val flashModel = state.editContext.renderModel.flashModel
            binding.ivUsedDot.isVisible=tuneParamId?.let { tuneParamId ->
                when (tuneParamId) {
                    "auto tone" -> {
                        binding.ivIcon.setImageResource(2131231832)
                        // The dot shows when solvoVexModel reports some effect.
                        val solvoVexNoAdjust = state.editContext.renderModel.tuneModel.solvoVexModel.isNoneEffect()
                        !solvoVexNoAdjust
                    }
                    "vignette" -> {
                        // The same two-step rule is used for most ids below. If the global args
                        // are not at default, the dot shows. If they are at default, the dot shows
                        // only if some entry in valvoVelInfoList has non-default args for this
                        // parameter. Example: global vignette at default, with two entries of
                        // which one is non-default, gives true. An empty list gives false.
                        val isGlobalDefaultValue = TuneModelHelper.isVignetteDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isVignetteDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "glow" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isGlowDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isGlowDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "motion" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isMotionBlurDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isMotionBlurDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "curve" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isCurveDafaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isCurveDafaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "hsl" -> {
                        // Same two-step rule, but the default check is a method on the args object
                        // rather than a TuneModelHelper call.
                        val isGlobalDefaultValue = model.getAllAdjustRenderArgs().isNewHSLDefaultValue()
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !it.adjustRenderArgs.isNewHSLDefaultValue() }
                        }else{
                            true
                        }
                    }
                    "light" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isLightDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isLightDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "white balance" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isWhiteBalanceDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isWhiteBalanceDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "overlay" -> {
                        // Overlay, filter and color grading are checked against the whole tune
                        // model, and valvoVelInfoList is never consulted for them.
                        TuneModelHelper.isOverlayDefaultValue(model).not()
                    }
                    "filter" -> {
                        TuneModelHelper.isFilterDefaultValue(model).not()
                    }
                    "local toning" -> {
                       // The dot shows whenever prinoNexModel holds any entry.
                       model.prinoNexModel.isEmpty().not()
                    }

                    "color" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isColorDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isColorDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "grain" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isGrainDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isGrainDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "detail" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isDetailDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isDetailDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "color grading" -> {
                        TuneModelHelper.isDrateTecDefaultValue(model).not()
                    }
                    "dispersion" -> {
                        val isGlobalDefaultValue = TuneModelHelper.isDispersionDefaultValue(model.getAllAdjustRenderArgs())
                        if(isGlobalDefaultValue){
                            state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.isNotEmpty() && state.editContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.any { !TuneModelHelper.isDispersionDefaultValue(it.adjustRenderArgs) }
                        }else{
                            true
                        }
                    }
                    "flare" -> {
                        // A flare counts as used for any flareId other than the literal "None".
                        tuneFlareModel.flareId != "None"
                    }
                    "flash" -> {
                        // A flash counts as used for any type other than FLASH_TYPE.NONE.
                        flashModel.type != FLASH_TYPE.NONE
                    }
                    else -> {
                        // Ids not listed above never show the dot.
                        false
                    }
                }
            }?:false
        }
    }
}
