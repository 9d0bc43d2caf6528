package app.camera.filter;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;

import adapter.BaseListAdapter;

public final class TuneFilterParamsAdapter extends BaseListAdapter<_2ndLMenuTuneFilterParamsConfigModel> {

    /**
     * One static object shared by every instance of this adapter.
     */
    public static final Object LOCK = new Object();

}
