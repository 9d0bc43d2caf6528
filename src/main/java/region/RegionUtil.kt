package region

import java.util.Locale
import java.util.TimeZone

/** Where the device is, from its time zone, and which language and region its locale names. */
object RegionUtil {
    private val chinaTimeZones = setOf("Asia/Shanghai", "Asia/Chongqing", "Asia/Chungking", "Asia/Harbin", "Asia/Urumqi", "PRC")

    /** True when the device's time zone is one of mainland China's. */
    @JvmStatic
    fun isInChina(): Boolean = TimeZone.getDefault().id in chinaTimeZones

    /** True when the locale's language is Chinese. */
    @JvmStatic
    fun isChineseLocale(): Boolean = Locale.getDefault().language == "zh"

    /** True when the locale's region is Hong Kong. */
    @JvmStatic
    fun isHkRegion(): Boolean = Locale.getDefault().country == "HK"
}
