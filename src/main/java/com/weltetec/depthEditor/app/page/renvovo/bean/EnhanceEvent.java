/*
 * Carries an enhancement notification: a type code, optionally the affected BelleDor task, and an
 * info string.
 */
package com.weltetec.depthEditor.app.page.renvovo.bean;

public class EnhanceEvent {

    public static final int TYPE_NEW_TASK_FINISH = 1;
    public static final int TYPE_APPLY_ENHANCED_RESULT = 2;

    /**
     * Compared by isFinishEvent and isApplyResult; values other than the two constants match
     * neither.
     */
    public int type;

    public BelleDor belleDor;

    public String info;

    /**
     * belleDor stays null here, and info is only set through setInfo.
     */
    public EnhanceEvent(int type) {
        this.type = type;
    }

    public EnhanceEvent(int type, BelleDor belleDor) {
        this.type = type;
        this.belleDor = belleDor;
    }

    public boolean isFinishEvent() {
        return this.type == TYPE_NEW_TASK_FINISH;
    }

    public boolean isApplyResult() {
        return this.type == TYPE_APPLY_ENHANCED_RESULT;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
