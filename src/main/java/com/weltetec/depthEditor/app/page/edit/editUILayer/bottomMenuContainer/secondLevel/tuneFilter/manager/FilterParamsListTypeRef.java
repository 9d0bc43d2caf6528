/*
 * Named TypeReference subclass that preserves the List-of-filter-models generic type at runtime,
 * so JsonUtils.fromJsonType can turn a JSON array into typed filter entries.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import java.util.List;

class FilterParamsListTypeRef extends TypeReference<List<_2ndLMenuTuneFilterParamsConfigModel>> {
    public FilterParamsListTypeRef() {
    }
}
