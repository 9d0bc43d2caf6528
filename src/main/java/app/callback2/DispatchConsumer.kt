package app.callback2

import app.beauty.presets.ApertureShapeConfigLoader
import app.renvovo.EnhanceProState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig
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
            // Indexes a tab config model by its paramKey, as RouterConsumer's kind 4 does.
            9 -> RouterConsumer(target, 4).accept(value)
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
