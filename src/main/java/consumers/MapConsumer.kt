package consumers

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import java.util.function.Consumer

/**
 * Fills map from the items it is handed; kind says how. Kind 2: a tune params tab model goes in
 * under its paramKey, so a repeated key keeps the last model.
 */
class MapConsumer(private val map: MutableMap<Any?, Any?>, private val kind: Int) : Consumer<Any?> {

    override fun accept(item: Any?) {
        when (kind) {
            2 -> {
                val model = item as _2ndLMenuTuneBaseParamsTabConfigModel
                map[model.paramKey] = model
            }
        }
    }
}
