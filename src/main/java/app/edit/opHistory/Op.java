/*
 * Base for one undoable change to the project file model: redo applies it, undo reverts it, and
 * tipStringRes names the message shown afterwards.
 */
package app.edit.opHistory;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * 工程文件操作执行单元基类
 */
public abstract class Op {

    /**
     * 提醒消息资源id
     */
    public final int tipStringRes;

    public Op(int tipStringRes) {
        this.tipStringRes = tipStringRes;
    }

    /**
     * 重做
     */
    public abstract void redo(final PrjFileModel model);

    /**
     * 撤销
     */
    public abstract void undo(final PrjFileModel model);

}
