package tune;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

/** Told which parameter tab of a tune menu the user picked. */
public interface ParamTuneMenuCallback {
    void onTabConfigSelected(_2ndLMenuTuneBaseParamsTabConfigModel model);
}
