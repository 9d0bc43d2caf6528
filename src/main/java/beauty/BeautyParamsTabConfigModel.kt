package beauty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One beauty tab entry; selected, progress, isVip and isEnable change per use, the rest stay
 * fixed.
 */
data class BeautyParamsTabConfigModel(
    val paramId: Int, // 标识参数的id
    @StringRes val nameResId: Int, //名称的id
    @DrawableRes val imageResId: Int, //Icon的id
    var selected: Boolean = false, //是否被选中
    var progress: Float = 0f, //进度
    val supportFaceAligh: Boolean = false,//是否支持人脸关键点算法
    var isVip: Boolean = false, //是否是vip参数
    var isEnable: Boolean = true,//是否生效
    val gaName: String = ""
) {
    // The preset tables name the same three values key, nameRes and iconRes.
    constructor(
        key: Int, @StringRes nameRes: Int, @DrawableRes iconRes: Int, deformSkin: Boolean = false,
        selectOnlySelf: Boolean = false, extend: String = "", isHot: Boolean = false
    ) : this(paramId = key, nameResId = nameRes, imageResId = iconRes)
}
