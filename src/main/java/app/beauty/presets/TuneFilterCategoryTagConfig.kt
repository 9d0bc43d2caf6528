/*
 * Loads tune filter category tag config models from the bundled JSON path through ConfigLoader.
 */
package app.beauty.presets

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryTagConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import java.util.HashMap

object TuneFilterCategoryTagConfig: ConfigLoader<_2ndLMenuTuneFilterCategoryTagConfigModel>(_2ndLMenuTuneFilterCategoryTagConfigModel::class.java, "edit/filter/tune_filter_category_tag_config.json") {
    /**
     * Maps a filter id to its category tag ids; starts empty.
     */
    private val filterId2CategoryTagIdsMap = HashMap<String, List<String>>()
}
