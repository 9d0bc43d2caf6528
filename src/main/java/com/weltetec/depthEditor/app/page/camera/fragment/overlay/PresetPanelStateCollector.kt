/*
 * Applies a combined array of the five filter panel states to the preset panel. Entries equal to
 * those of the previous array are skipped, and each changed entry is routed by its type to the
 * matching adapter on fragment.presetPanelState. Each adapter is created on first use and kept, so
 * later emissions only submit new lists. After all entries are applied, the array is remembered in
 * fragment.emptyEntries, and the next emission compares against it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.camera.filter.CustomFilterAdapter
import app.camera.filter.TuneFilterAdapter
import app.listener3.ResultConsumer
import app.camera.filter.TuneFilterAdapter2
import android.util.Log
import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CategoryDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ImportedLutDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ImportedLutItemListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.FilterParamsItemListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ParamsClickListenerImpl
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ParamsDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ParamsSelectListenerImpl
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetPanelConsumer
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CustomDiffCallback
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCategoryState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCollectFilterState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCustomModeState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelFilterState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelImportLutState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import pool.Consumer
import kotlinx.coroutines.flow.FlowCollector
import presetcategory.CategoryAdapter

internal class PresetPanelStateCollector(
    private val fragment: CameraOverlayFragment2,
) : FlowCollector<Array<Any>> {
    
    override suspend fun emit(value: Array<Any>) {
        // Only states that differ from the previous emission are applied
        val notNullValues = value.filterIndexed { index, any ->
            index >= fragment.emptyEntries.size || fragment.emptyEntries[index] != any
        }
        
        notNullValues.forEach {
            when (it) {
                
                is CameraFilterPanelFilterState -> {
                    Log.d("zmbest", "onViewCreated: collect filter")
                    fragment.presetPanelState.run {
                        // The filter state is stored in filterConfigState, and the adapter and its
                        // listener are built only once.
                        filterConfigState = it
                        if (filterAdapter == null) {
                            filterAdapter = TuneFilterAdapter2(ParamsDiffCallback()).apply {
                                listener = FilterParamsItemListener(this@run,)
                            }
                        }
                        // Only items whose categoryId equals the selected category id are shown;
                        // with id 2 selected, items of categories 1 and 3 are dropped. This branch
                        // runs only when the filter state itself changes.
                        val list = it.filterList.filter {
                            it.categoryId == uiState.cameraFilterPanelViewState.selectedCategoryId
                        }
                        filterAdapter?.submitList(list)
                    }
                    
                }
                
                
                is CameraFilterPanelCollectFilterState -> {
                    fragment.presetPanelState.run {
                        if (filterCollectAdapter == null) {
                            filterCollectAdapter = TuneFilterAdapter(ParamsDiffCallback()).apply {
                                longClickListener = ParamsClickListenerImpl(this@run)
                                clickListener = ParamsSelectListenerImpl(this@run)
                            }
                        }
                        filterCollectAdapter?.submitList(it.filterList)
                        // The empty-collection tip is updated only while recyclerViewGroupId is 0
                        // and only if the panel binding exists; an empty list shows it and any
                        // item hides it.
                        if (uiState.cameraFilterPanelViewState.recyclerViewGroupId == 0) {
                            binding?.rlNoCollectTip?.visibility = if (it.filterList.size == 0) View.VISIBLE else View.GONE
                        }
                    }
                    
                }
                
                
                is CameraFilterPanelCategoryState -> {
                    fragment.presetPanelState.run {
                        // The category state is kept in lutState before its category list goes to
                        // the adapter, which is created once with a PresetPanelConsumer.
                        lutState = it
                        if (categoryAdapter == null) {
                            categoryAdapter = CategoryAdapter(CategoryDiffCallback()).apply {
                                listener = PresetPanelConsumer(this@run,
                                    0
                                )
                            }
                        }
                        categoryAdapter?.submitList(it.categoryConfigList)
                    }
                    
                }
                
                
                is CameraFilterPanelCustomModeState -> {
                    fragment.presetPanelState.run {
                        // The custom adapter is built once, and later custom mode states only
                        // replace its list.
                        if (customFilterAdapter == null) {
                            customFilterAdapter = CustomFilterAdapter(CustomDiffCallback()).apply {
                                // ResultConsumer kind 3 collapses the panel and selects the tapped custom item.
                                dataSource = ResultConsumer(this@run, 3) as Consumer<CameraCustomModel>
                            }
                        }
                        customFilterAdapter?.submitList(it.customModeList)
                    }
                   
                }
                
                
                
                is CameraFilterPanelImportLutState -> {
                    fragment.presetPanelState.run {
                        if (importedLutAdapter == null) {
                            importedLutAdapter = this.ImportedLutAdapter(ImportedLutDiffCallback())
                        }
                        // Unlike the other adapters, this one has its listener replaced on every
                        // imported LUT state, so the listener always holds the latest state.
                        importedLutAdapter?.apply {
                            listener = ImportedLutItemListener(this@run,
                                it
                            )
                        }
                        // Empty placeholder items at both ends of the list
                        val items = ArrayList<_2ndLMenuTuneImportedLutModel>(it.importedLutList.size + 2)
                        items.add(
                            _2ndLMenuTuneImportedLutModel(0, "", "", "", "")
                        )
                        // The real entries sit between the two placeholders, so with three
                        // imported LUTs the list has five items and they occupy positions 1 to 3.
                        items.addAll(it.importedLutList)
                        items.add(
                            _2ndLMenuTuneImportedLutModel(0, "", "", "", "")
                        )
                        // importedLuts is updated before the submit, so the stored list and the
                        // adapter's list are the same instance.
                        importedLuts = items
                        importedLutAdapter?.submitList(importedLuts)
                    }
                   
                }
                
            }
        }
        
        
        // The array is stored after the loop so every comparison above used the previous emission;
        // storing the whole array keeps slot positions aligned with the next one.
        fragment.emptyEntries = value
    }
    
}
