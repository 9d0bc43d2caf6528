/*
 * Holds the editable state of one mask tune: three LanvaVoModel layers, brush and eraser sizes,
 * frame rectangles, detection name lists, usage flags, and an apply id used as a key into a map of
 * server task ids. Both copy and reset go through copyValueFrom, which writes into the receiver's
 * existing layers and collections instead of replacing them. isTheSameAs first calls
 * isRenderSameAs, then compares the further fields that check skips. Fields marked JsonIgnore are
 * left out of Jackson serialization but are still copied.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import android.graphics.RectF
import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.util.UUID

class TuneSelneTroModel {
    var lanvaVoModel = LanvaVoModel()
    var detectLanvaVoModel = LanvaVoModel()

    var selnetroLanvaVoModel = LanvaVoModel()

    var currentTab = 2

    /**
     * Starts midway between PADDING_PX and HEIGHT_PX; with, say, HEIGHT_PX 100 and PADDING_PX 20
     * this gives (80 * 0.5) + 20 = 60. The other three sizes use the same formula.
     */
    var basicBrushPaintSizePxInView = ((MaskEditTab.HEIGHT_PX - MaskEditTab.PADDING_PX) * 0.5 + MaskEditTab.PADDING_PX).toFloat()
    var basicEraserPaintSizePxInView = ((MaskEditTab.HEIGHT_PX - MaskEditTab.PADDING_PX) * 0.5 + MaskEditTab.PADDING_PX).toFloat()
    var selnetroBrushPaintSizePxInView = ((MaskEditTab.HEIGHT_PX - MaskEditTab.PADDING_PX) * 0.5 + MaskEditTab.PADDING_PX).toFloat()
    var selnetroEraserPaintSizePxInView = ((MaskEditTab.HEIGHT_PX - MaskEditTab.PADDING_PX) * 0.5 + MaskEditTab.PADDING_PX).toFloat()
    /**
     * A val, so copyValueFrom clears and refills this list, and anyone holding its reference sees
     * the new contents.
     */
    val selnetroFrameList = mutableListOf<RectF>()

    var detectSelectedNames = mutableListOf<String>()
    var detectRemovedNames = mutableListOf<String>()
    var curDetectType = 0
    var currentFL: FileLocation? = null
    var isSaveSuccess = false
    var hasUsedSelneTro = false
    var hasUsedDetectSelneTro = false
    var hasUsedBasicRemove = false

    /**
     * True if any one of the three removal paths has been used.
     */
    @JsonIgnore
    fun hasUsedRemove(): Boolean = hasUsedBasicRemove || hasUsedSelneTro || hasUsedDetectSelneTro

    @JsonIgnore
    var hasBasicBrush = false
    @JsonIgnore
    var hasSelneTroBrush = false
    @JsonIgnore
    var hasDetectBrush = false
    @JsonIgnore
    var isDetectRemoved = false


    /**
     * Each new instance gets a random id; copyValueFrom overwrites it, so a copy shares its
     * source's id.
     */
    var applyId = UUID.randomUUID().toString()
    var detectTaskIdMap = mutableMapOf<String, Int>()
    /**
     * Looks up the task id stored for the current applyId, or -1 when no entry exists.
     */
    val detectServerTaskId: Int
        @JsonIgnore
        get() {
            return detectTaskIdMap[applyId] ?: -1
        }

    @JsonIgnore
    fun copy(): TuneSelneTroModel {
        return TuneSelneTroModel().also {
            it.copyValueFrom(this)
        }
    }

    @JsonIgnore
    fun copyValueFrom(ano: TuneSelneTroModel?) {
        // A null source leaves this model unchanged.
        if (ano == null) return
        lanvaVoModel.copyValueFrom(ano.lanvaVoModel)
        selnetroLanvaVoModel.copyValueFrom(ano.selnetroLanvaVoModel)
        detectLanvaVoModel.copyValueFrom(ano.detectLanvaVoModel)
        currentTab = ano.currentTab
        basicBrushPaintSizePxInView = ano.basicBrushPaintSizePxInView
        basicEraserPaintSizePxInView = ano.basicEraserPaintSizePxInView
        selnetroBrushPaintSizePxInView = ano.selnetroBrushPaintSizePxInView
        selnetroEraserPaintSizePxInView = ano.selnetroEraserPaintSizePxInView
        // Each rectangle is duplicated with RectF(f), so later edits to the source's rectangles do
        // not reach this model.
        selnetroFrameList.also {
            it.clear()
            ano.selnetroFrameList.forEach { f ->
                it.add(RectF(f))
            }
        }
        detectSelectedNames.also {
            it.clear()
            it.addAll(ano.detectSelectedNames)
        }
        detectRemovedNames.also {
            it.clear()
            it.addAll(ano.detectRemovedNames)
        }
        curDetectType = ano.curDetectType
        currentFL = ano.currentFL
        isSaveSuccess = ano.isSaveSuccess
        hasUsedSelneTro = ano.hasUsedSelneTro
        hasUsedDetectSelneTro = ano.hasUsedDetectSelneTro
        hasUsedBasicRemove = ano.hasUsedBasicRemove
        hasBasicBrush = ano.hasBasicBrush
        hasSelneTroBrush = ano.hasSelneTroBrush
        hasDetectBrush = ano.hasDetectBrush
        isDetectRemoved = ano.isDetectRemoved
        // applyId is copied together with the map below, so detectServerTaskId resolves to the
        // same entry as in the source.
        applyId = ano.applyId
        detectTaskIdMap.also {
            it.clear()
            it.putAll(ano.detectTaskIdMap)
        }
    }

    @JsonIgnore
    fun isRenderSameAs(ano: TuneSelneTroModel?): Boolean {
        // A null model never matches, even though copyValueFrom treats null as a no-op.
        if (ano == null) return false
        if (currentTab != ano.currentTab) return false
        if (!lanvaVoModel.isTheSameAsAno(ano.lanvaVoModel)) return false
        if (!detectLanvaVoModel.isTheSameAsAno(ano.detectLanvaVoModel)) return false
        if (!selnetroLanvaVoModel.isTheSameAsAno(ano.selnetroLanvaVoModel)) return false
        // List equality compares element by element in order, so the same names in a different
        // order count as a change.
        if (detectSelectedNames != ano.detectSelectedNames) return false
        if (currentFL != ano.currentFL) return false
        return true
    }

    @JsonIgnore
    fun isTheSameAs(ano: TuneSelneTroModel?): Boolean {
        if (ano == null) return false
        if (!isRenderSameAs(ano)) return false
        if (detectRemovedNames != ano.detectRemovedNames) return false
        // RectF equality compares the four coordinates, so rectangles copied with RectF(f) still
        // compare equal.
        if (selnetroFrameList != ano.selnetroFrameList) return false
        // Floats are compared exactly, with no tolerance.
        if (basicBrushPaintSizePxInView != ano.basicBrushPaintSizePxInView) return false
        if (basicEraserPaintSizePxInView != ano.basicEraserPaintSizePxInView) return false
        if (selnetroBrushPaintSizePxInView != ano.selnetroBrushPaintSizePxInView) return false
        if (selnetroEraserPaintSizePxInView != ano.selnetroEraserPaintSizePxInView) return false
        if (curDetectType != ano.curDetectType) return false
        if (isSaveSuccess != ano.isSaveSuccess) return false
        if (hasUsedSelneTro != ano.hasUsedSelneTro) return false
        if (hasUsedDetectSelneTro != ano.hasUsedDetectSelneTro) return false
        if (hasUsedBasicRemove != ano.hasUsedBasicRemove) return false
        if (hasBasicBrush != ano.hasBasicBrush) return false
        if (hasSelneTroBrush != ano.hasSelneTroBrush) return false
        if (hasDetectBrush != ano.hasDetectBrush) return false
        if (isDetectRemoved != ano.isDetectRemoved) return false
        if (applyId != ano.applyId) return false
        return true
    }

    fun reset() {
        // Copying from a fresh instance restores every default, including a new random applyId and
        // an empty task id map.
        copyValueFrom(TuneSelneTroModel())
    }
}
