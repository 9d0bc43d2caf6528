/*
 * Records a white balance choice: its type, a CaptureRequest AWB mode, pribeNo, a computed middle
 * temperature value and an indicator value meant to lie between 2000 and 10000.
 * getRenderTemperature maps the indicator value onto 0 to 1 for rendering. The view and resource
 * id fields are ignored by Jackson. copyValue and the copy constructor do not carry them over.
 */
package com.weltetec.ccd.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * @Des 记录白平衡选择的模式、白平衡值等信息
 */
public class WhiteBalanceModel {
    private static final String TAG = "WhiteBalanceModel";

    /**
     * getRenderTemperature maps this minimum to 0 and WHITE_BALANCE_MAX to 1.
     */
    public static final int WHITE_BALANCE_MIN = 2000; //白平衡最小值
    public static final int WHITE_BALANCE_MAX = 10000; //白平衡最大值
    public static final int WHITE_BALANCE_CAL_MIN = 2000; //经过计算后的最小中间值
    public static final int WHITE_BALANCE_CAL_MAX = 6500; //经过计算后的最大中间值
    public int whiteBalanceType; //白平衡类型
    /**
     * CaptureRequest.CONTROL_AWB_MODE_*
     */
    public int controlAWBMode;
    public String pribeNo; //pribeNo
    /**
     * 计算后的白平衡中间值
     */
    public float tempIntensity;
    /**
     * 白平衡指示器的value(范围2000到10000)
     */
    public int whiteBalanceIndicatorValue;
    @JsonIgnore
    @Deprecated
    public int ivTagResId;
    @JsonIgnore
    public int typeBtnViewId;
    @JsonIgnore
    public int ivTipResId;
    @JsonIgnore
    public int tvTipResId;

    public WhiteBalanceModel() {

    }

    /**
     * Copies the five data fields but not the view and resource ids. A null argument throws
     * NullPointerException.
     */
    public void copyValue(WhiteBalanceModel aimWhiteBalanceModel) {
        this.whiteBalanceType = aimWhiteBalanceModel.whiteBalanceType;
        this.controlAWBMode = aimWhiteBalanceModel.controlAWBMode;
        this.pribeNo = aimWhiteBalanceModel.pribeNo;
        this.tempIntensity = aimWhiteBalanceModel.tempIntensity;
        this.whiteBalanceIndicatorValue = aimWhiteBalanceModel.whiteBalanceIndicatorValue;
    }

    public int getIvTagResId() {
        return ivTagResId;
    }

    /**
     * 获取渲染用的白平衡参数
     */
    public float getRenderTemperature() {
        // Multiplying by 1.0f first makes the division a float division. For example, 6000 gives
        // (6000-2000)/8000 = 0.5. Values are not clamped, so 1000 gives -0.125.
        return 1.0f * (whiteBalanceIndicatorValue - WHITE_BALANCE_MIN) / (WHITE_BALANCE_MAX - WHITE_BALANCE_MIN);
    }

    /**
     * The adjustWhiteBalanceType argument is stored as controlAWBMode.
     */
    public WhiteBalanceModel(int type, int adjustWhiteBalanceType, String pribeNo, float tempIntensity,
                             int whiteBalanceIndicatorValue) {
        this.whiteBalanceType = type;
        this.controlAWBMode = adjustWhiteBalanceType;
        this.pribeNo = pribeNo;
        this.tempIntensity = tempIntensity;
        this.whiteBalanceIndicatorValue = whiteBalanceIndicatorValue;
    }

    /**
     * Copies the same five fields as copyValue, leaving the view and resource ids at 0.
     */
    public WhiteBalanceModel(WhiteBalanceModel src) {
        this.whiteBalanceType = src.whiteBalanceType;
        this.controlAWBMode = src.controlAWBMode;
        this.pribeNo = src.pribeNo;
        this.tempIntensity = src.tempIntensity;
        this.whiteBalanceIndicatorValue = src.whiteBalanceIndicatorValue;
    }
}
