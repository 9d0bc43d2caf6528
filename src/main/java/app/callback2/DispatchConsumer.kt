package app.callback2

import app.beauty.presets.ApertureShapeConfigLoader
import app.renvovo.EnhanceProState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceProCard
import com.weltetec.depthEditor.app.page.renvovo.bean.ProCardQueryEvent
import pool.Consumer

/**
 * The kind picks the action, as in DispatchConsumer2. Target and value types differ per kind, and
 * a mismatch throws ClassCastException.
 */
class DispatchConsumer(val target: Any?, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            8 -> {
                // Indexes each aperture shape by its id.
                val loader = target as ApertureShapeConfigLoader
                val shape = value as _1stLMenuApertureRvItemShapeConfig
                loader.shapesById.put(shape.shapeId, shape)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val map = target as MutableMap<Any?, Any?>
                val model = value as _2ndLMenuTuneBaseParamsTabConfigModel
                // Keyed by paramKey, so a later model with the same key replaces the earlier one.
                map[model.paramKey] = model
            }
            10 -> {
                // A fetched card overwrites the state's card in place; a failed fetch (null)
                // leaves it as it was.
                val state = target as EnhanceProState
                val card = value as EnhanceProCard?
                if (card != null) {
                    state.proCard.copyValueFrom(card)
                }
                // the enhance introduction, registered on the state's bus, refreshes on the answer
                state.enhanceClient.post(ProCardQueryEvent())
            }
        }
    }
}
