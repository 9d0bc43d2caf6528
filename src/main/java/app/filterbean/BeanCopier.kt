/*
 * Makes field-by-field copies of three config beans into fresh instances. Scalar fields are
 * assigned directly. Maps and lists are rebuilt one level deep, including the lists held as map
 * values, so adding or removing entries on a copy leaves the source untouched. The elements
 * themselves are still shared.
 */
package app.filterbean

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean

object BeanCopier {
    @JvmStatic
    fun copyFilterIntroduce(bean: FilterIntroduceBean): FilterIntroduceBean = with(bean) {
        val copyObj = FilterIntroduceBean()
        copyObj.filterId = this.filterId
        copyObj.filterName = this.filterName.toMap()
        copyObj.filterThumbUrl = this.filterThumbUrl
        // Each value is itself copied with toList, so the copy's map and its value lists are new,
        // while keys and list items stay shared.
        copyObj.filterTips = this.filterTips.mapValues { it.value.toList() }

        copyObj.pictureRelPath = this.pictureRelPath.mapValues { it.value.toList() }

        copyObj.filterDescribe = this.filterDescribe.toMap()
        copyObj.indexPrefix = this.indexPrefix
        // ArrayList gives a mutable copy, whereas the toList and toMap copies are typed read-only.
        copyObj.filterThumbnailName = ArrayList(this.filterThumbnailName)
        copyObj
    }

    @JvmStatic
    @JvmName("copy")
    fun copyLensIntroduce(bean: LensIntroduceBean): LensIntroduceBean = with(bean) {
        val copyObj = LensIntroduceBean()
        copyObj.lensId = this.lensId
        copyObj.lensName = this.lensName.toMap()
        copyObj.lensThumbUrl = this.lensThumbUrl
        copyObj.lensTips = this.lensTips.mapValues { it.value.toList() }

        copyObj.pictureName = this.pictureName.toList()
        copyObj.lensDescribe = this.lensDescribe.toMap()
        // A null map stays null rather than becoming empty.
        copyObj.versionControlCode = this.versionControlCode?.toMap()
        copyObj
    }

    @JvmStatic
    fun copyCategoryConfig(model: _2ndLMenuTuneFilterCategoryConfigModel): _2ndLMenuTuneFilterCategoryConfigModel = with(model) {
        val copyObj = _2ndLMenuTuneFilterCategoryConfigModel()
        copyObj.categoryId = this.categoryId
        copyObj.categoryName = this.categoryName.toMap()
        copyObj.categoryConfigName = this.categoryConfigName
        copyObj.categoryThumbnailUrl = this.categoryThumbnailUrl
        copyObj.isPro = this.isPro
        copyObj.versionControlCode = this.versionControlCode?.toMap()
        copyObj.defaultIntensity = this.defaultIntensity
        copyObj
    }
}
