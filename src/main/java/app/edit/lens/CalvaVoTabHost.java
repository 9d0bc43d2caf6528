/*
 * Supplies the tab adapter with the tab list, the current selection, per-key value ranges, 0..1
 * progress, the enabled-flag map, and the adjusting and locked states. CalvaVoTabAdapter reads
 * these while binding each row and when searching for a key's index.
 */
package app.edit.lens;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuCustomCalvaVoTabConfigModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一级菜单的一个选项包含的二级菜单的参数适配器的一些回调/状态
 */
public interface CalvaVoTabHost {

    /**
     * 获取全部 tab
     */
    ArrayList<_2ndLMenuCustomCalvaVoTabConfigModel> getModels();

    /**
     * 选中指定 tab
     */
    void selectModel(_2ndLMenuCustomCalvaVoTabConfigModel model);

    /**
     * 获取当前选中的 tab
     */
    _2ndLMenuCustomCalvaVoTabConfigModel getSelectedModel();

    /**
     * 获取最小值
     */
    int getMinValue(String paramKey);

    /**
     * 获取最大值
     */
    int getMaxValue(String paramKey);

    /**
     * 各参数的标记, 值为1时显示进度环
     */
    HashMap<String, Integer> getEnabledFlags();

    /**
     * 获取进度
     */
    float getProgress(String paramKey);

    /**
     * 是否正在调整
     */
    boolean isAdjusting();

    /**
     * 是否锁定
     */
    boolean isLocked();

    /**
     * The adapter calls this for the selected row's key each time that row binds while adjusting
     * or locked.
     */
    void resetParam(String paramKey);

    void removeModel(_2ndLMenuCustomCalvaVoTabConfigModel folderModel);

}
