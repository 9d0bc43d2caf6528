package com.weltetec.depthEditor.app.serviceManager

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.weltetec.depthEditor.app.App
import java.util.Arrays
import java.util.Locale

object RegionHelper {

    val africaCountryCodes = mutableListOf(
        "dz", "ao", "bj", "bw", "bi", "bf", "cm", "cv", "cf", "td",
        "dj", "eg", "gq", "er", "sz", "et", "ga", "gm", "gh", "gn",
        "gw", "ke", "ls", "lr", "ly", "mg", "mw", "ml", "mr", "mu",
        "ma", "mz", "na", "ne", "ng", "rw", "st", "sn", "sc", "sl",
        "so", "za", "ss", "sd", "tz", "tg", "tn", "ug", "zm", "zw"
    )

    /** European countries, ISO 3166 codes in lower case as in africaCountryCodes. */
    val europeanCountryIsoList = mutableListOf(
        "al", "ad", "at", "by", "be", "ba", "bg", "hr", "cy", "cz",
        "dk", "ee", "fi", "fr", "de", "gr", "hu", "is", "ie", "it",
        "lv", "li", "lt", "lu", "mt", "md", "mc", "me", "nl", "mk",
        "no", "pl", "pt", "ro", "ru", "sm", "rs", "sk", "si", "es",
        "se", "ch", "ua", "gb", "va"
    )

    val seaCountryCodes = Arrays.asList(
        "af", //阿富汗
        "am", //亚美尼亚
        "az", //阿塞拜疆
        "bh", //巴林
        "bd", //孟加拉国
        "bt", //不丹
        "bn", //文莱
        "mm", //缅甸
        "kh", //柬埔寨
        "cn", //中国
        "tj", //塔吉克斯坦
        "ge", //格鲁吉亚
        "in", //印度
        "id", //印度尼西亚
        "ir", //伊朗
        "iq", //伊拉克
        "il", //以色列
        "jp", //日本
        "jo", //约旦
        "kr", //韩国
        "kw", //科威特
        "kg", //吉尔吉斯斯坦
        "la", //老挝
        "my", //马来西亚
        "mv", //马尔代夫
        "mn", //蒙古
        "np", //尼泊尔
        "ph", //菲律宾
        "qa", //卡塔尔
        "sa", //沙特
        "sg", //新加坡
        "lk", //斯里兰卡
        "tj", //塔吉克斯坦
        "th", //泰国
        "tr", //土耳其
        "tm", //土库曼斯坦
        "uz", //乌兹别克斯坦
        "vn", //越南
        "ye" //也门共和国
    )

    val seaChinaCountryCodes = arrayOf<String>(
        "bn", //文莱
        "kh", //柬埔寨
        "id", //印度尼西亚
        "la", //老挝
        "my", //马来西亚
        "mm", //缅甸
        "ph", //菲律宾
        "sg", //新加坡
        "th", //泰国
        "vn", //越南
        "cn", //中国
    )


    /**
     * Checks the SIM country first, then the device locale. True if either one is in
     * seaChinaCountryCodes.
     */
    fun isSoutheastAsiaAndChinaRegion(): Boolean {
        try {
            val telephonyManager =
                App.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = telephonyManager.simCountryIso
            Log.d("LocaleHelper", "isSoutheastAsiaAndChinaRegion: $simCountryIso")
            if (simCountryIso != null) {
                // Lowercased with Locale.ROOT so the current locale cannot change the letters,
                // e.g. "TH" -> "th".
                if (seaChinaCountryCodes.contains(simCountryIso.lowercase(Locale.ROOT))) {
                    return true
                }
            }
        } catch (_: Exception) {
        }

        // The country is empty when the locale has none, and an empty value matches no entry.
        val country = Locale.getDefault().country
        Log.d("LocaleHelper", "isSoutheastAsiaAndChinaRegion: $country")
        if (seaChinaCountryCodes.contains(country.lowercase(Locale.ROOT))) {
            return true
        }
        return false
    }

}
