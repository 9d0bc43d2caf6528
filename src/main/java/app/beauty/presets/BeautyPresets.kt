/*
 * Holds fixed catalogues of beauty and body adjustment entries, plus getDefaultStrength, which
 * maps a key to a starting strength. Each entry is a BeautyParamsTabConfigModel that pairs an
 * integer key with a name resource, an icon resource and the optional deformSkin and
 * selectOnlySelf flags. All lists are built once, in declaration order, when the object is first
 * touched. At that moment compactBaseItems and filterItems ask DeviceCapability.CameraAssistMode
 * whether to include their optional entries, and they never ask again. The same key recurs across
 * lists as separate instances whose icons, flags and sometimes names differ, so a key alone does
 * not fix how an entry looks.
 */
package app.beauty.presets

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import device.DeviceCapability

/**
 * As a Kotlin object, this has a single instance whose property initialisers run top to bottom
 * inside the class initialiser. itemsByLevel is therefore complete before baseItems starts, and a
 * first access from any thread waits until every list has been built.
 */
object BeautyPresets {

    @JvmField
    val itemsByLevel = hashMapOf<Int,ArrayList<BeautyParamsTabConfigModel>>(

        0 to arrayListOf<BeautyParamsTabConfigModel>().apply {
            // Key 600 is the only level 0 key outside the 1xx range. It sets deformSkin but leaves
            // selectOnlySelf to the constructor default. Its nameRes and iconRes numbers match
            // those of key 800 in bodyItems.
            add(BeautyParamsTabConfigModel(
                key = 600,
                nameRes = 2131888990,
                iconRes = 2131231824,
                deformSkin = true
            ))
            // Keys 100, 102 and 101 set selectOnlySelf but leave deformSkin to its default. Keys
            // 105, 107 and 108 further down set both flags.
            add(BeautyParamsTabConfigModel(
                key = 100,
                nameRes = R.string.pre_smooth,
                iconRes = R.drawable.icon_edit_adjust_skif,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 102,
                nameRes = R.string.pre_tone_even,
                iconRes = R.drawable.icon_edit_adjust_sroa,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 101,
                nameRes = 2131888985,
                iconRes = R.drawable.icon_edit_adjust_whiteness,
                selectOnlySelf = true
            ))
            // Key 103 passes neither flag, so both come from the constructor defaults.
            // compactSkinItems also passes neither flag for this key.
            add(BeautyParamsTabConfigModel(
                key = 103,
                nameRes = R.string.pre_redden,
                iconRes = R.drawable.icon_edit_adjust_redness
            ))
            // Here key 113 sets deformSkin = true, while its copy in compactSkinItems omits it.
            // Code that checks the flag by key therefore gets different answers depending on which
            // list it reads.
            add(BeautyParamsTabConfigModel(
                key = 113,
                nameRes = R.string.beauty_noskin_title,
                iconRes = R.drawable.icon_edit_adjust_mpqy,
                deformSkin = true
            ))
            // Key 114 passes no flags at all, the same as key 103 above.
            add(BeautyParamsTabConfigModel(
                key = 114,
                nameRes = R.string.beauty_nosmooth_title,
                iconRes = R.drawable.icon_edit_adjust_wgz
            ))
            // This is the only level 0 entry that passes deformSkin = false explicitly.
            // compactSkinItems builds key 106 with deformSkin = true instead.
            add(BeautyParamsTabConfigModel(
                key = 106,
                nameRes = R.string.pre_beauty_inverse,
                iconRes = R.drawable.icon_edit_adjust_inverse,
                deformSkin = false,
                selectOnlySelf = true
            ))
            // Key 109 appears in no other list of this object. compactSkinItems keeps twelve of
            // level 0's fourteen keys and drops this one and 100.
            add(BeautyParamsTabConfigModel(
                key = 109,
                nameRes = 2131887870,
                iconRes = R.drawable.icon_less_effect,
                selectOnlySelf = true
            ))
            // Keys 105, 107 and 108 are the level 0 entries that set both deformSkin and
            // selectOnlySelf to true.
            add(BeautyParamsTabConfigModel(
                key = 105,
                nameRes = R.string.pre_feature_increase,
                iconRes = R.drawable.icon_edit_adjust_wgzq,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 107,
                nameRes = R.string.pre_feature_blur,
                iconRes = R.drawable.icon_edit_adjust_wgmh,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 108,
                nameRes = R.string.pre_hel_blur,
                iconRes = R.drawable.icon_edit_adjust_tfmh,
                deformSkin = true,
                selectOnlySelf = true
            ))
            // Keys 104 and 111 set deformSkin but not selectOnlySelf, unlike the three entries
            // just above.
            add(BeautyParamsTabConfigModel(
                key = 104,
                nameRes = R.string.pre_feature_sharp,
                iconRes = R.drawable.icon_edit_adjust_trhce,
                deformSkin = true
            ))
            // Key 111 closes level 0, which holds fourteen entries in insertion order: 600, 100,
            // 102, 101, 103, 113, 114, 106, 109, 105, 107, 108, 104, 111. Insertion order, not
            // numeric key order, is what the list keeps.
            add(BeautyParamsTabConfigModel(
                key = 111,
                nameRes = R.string.pre_skin_brighten,
                iconRes = R.drawable.icon_skin_brighten,
                deformSkin = true
            ))
        },
        1 to arrayListOf<BeautyParamsTabConfigModel>().apply{
            // This is the only entry in this object that passes selectOnlySelf = false explicitly.
            // Like the other level leads (300, 400 and 500), it ends in 00 and omits deformSkin.
            add(BeautyParamsTabConfigModel(
                key = 200,
                nameRes = R.string.oma_edit_beauty_face_shape,
                iconRes = R.drawable.icon_edit_adjust_liline,
                selectOnlySelf = false
            ))
            // Keys 203, 201, 204, 208 and 205 all set both flags. Level 1 holds eight entries in
            // all.
            add(BeautyParamsTabConfigModel(
                key = 203,
                nameRes = R.string.pre_small_face,
                iconRes = 2131231796,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 201,
                nameRes = R.string.pre_chin,
                iconRes = 2131231803,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 204,
                nameRes = R.string.pre_face_length,
                iconRes = 2131231802,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 208,
                nameRes = R.string.pre_little_face,
                iconRes = R.drawable.icon_edit_adjust_vlian,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 205,
                nameRes = R.string.pre_cheekbone,
                iconRes = R.drawable.icon_edit_adjust_quangu,
                deformSkin = true,
                selectOnlySelf = true
            ))
            // Keys 206 and 207 close level 1 with deformSkin set and selectOnlySelf left to its
            // default.
            add(BeautyParamsTabConfigModel(
                key = 206,
                nameRes = R.string.beauty_nose_title,
                iconRes = 2131231798,
                deformSkin = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 207,
                nameRes = R.string.beauty_mouth_title,
                iconRes = R.drawable.beauty_mouth,
                deformSkin = true
            ))
        },
        2 to arrayListOf<BeautyParamsTabConfigModel>().apply {
            // Key 300 leads level 2 without deformSkin. It is followed by five entries with both
            // flags set, six in total.
            add(BeautyParamsTabConfigModel(
                key = 300,
                nameRes = R.string.pre_eye,
                iconRes = 2131231678,
                selectOnlySelf = true
            ))
            // Key 303 also appears in filterItems, where it has deformSkin but no selectOnlySelf
            // and a different icon number.
            add(BeautyParamsTabConfigModel(
                key = 303,
                nameRes = 2131888145,
                iconRes = 2131231775,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 304,
                nameRes = R.string.beauty_shrink_corners_of_mouth_title,
                iconRes = R.drawable.icon_edit_adjust_xshjiao,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 301,
                nameRes = R.string.beauty_eye_angle_title,
                iconRes = R.drawable.icon_edit_adjust_eyelook,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 302,
                nameRes = R.string.beauty_eye_distance_title,
                iconRes = R.drawable.icon_edit_adjust_eyedis,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 305,
                nameRes = 2131888148,
                iconRes = R.drawable.icon_edit_adjust_pdis,
                deformSkin = true,
                selectOnlySelf = true
            ))
        },
        3 to arrayListOf<BeautyParamsTabConfigModel>().apply {
            // Key 400 leads level 3, which holds twelve entries whose keys run from 400 to 412 in
            // non-numeric order. filterItems reuses key 400 but labels it with
            // R.string.big_head_title instead of R.string.pre_eyeblow.
            add(BeautyParamsTabConfigModel(
                key = 400,
                nameRes = R.string.pre_eyeblow,
                iconRes = R.drawable.icon_edit_adjust_mei,
                selectOnlySelf = true
            ))
            // Keys 407, 412 and 406 of this level also appear in filterItems. There, 407 drops
            // deformSkin, and none of the three keeps selectOnlySelf.
            add(BeautyParamsTabConfigModel(
                key = 407,
                nameRes = R.string.beauty_eye_shape_title,
                iconRes = 2131231721,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 412,
                nameRes = R.string.beauty_eye_pit_title,
                iconRes = 2131231717,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 411,
                nameRes = R.string.beauty_under_eye_title,
                iconRes = R.drawable.icon_edit_adjust_yinxia,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 403,
                nameRes = 2131889568,
                iconRes = R.drawable.icon_edit_adjust_melocal,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 408,
                nameRes = R.string.beauty_eye_brow_height_title,
                iconRes = R.drawable.icon_edit_adjust_mehei,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 409,
                nameRes = R.string.beauty_eye_brow_width_title,
                iconRes = R.drawable.icon_edit_adjust_melong,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 402,
                nameRes = R.string.pro_eyeblow_type,
                iconRes = R.drawable.icon_edit_adjust_meizhuang,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 404,
                nameRes = R.string.pro_eyeblow_tilt,
                iconRes = R.drawable.icon_edit_adjust_meiqsk,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 405,
                nameRes = R.string.pro_eyeblow_ste,
                iconRes = R.drawable.icon_edit_adjust_meicuxi,
                deformSkin = true,
                selectOnlySelf = true
            ))
            // Key 401 reappears in filterItems with no flags at all.
            add(BeautyParamsTabConfigModel(
                key = 401,
                nameRes = R.string.pre_eyeball,
                iconRes = 2131231704,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 406,
                nameRes = R.string.beauty_eye_shadow_title,
                iconRes = 2131231719,
                deformSkin = true,
                selectOnlySelf = true
            ))
        },

        4 to arrayListOf<BeautyParamsTabConfigModel>().apply {
            // Key 500 leads level 4, which holds seven entries: keys 500 to 507 without 503. Every
            // entry after the lead sets both flags.
            add(BeautyParamsTabConfigModel(
                key = 500,
                nameRes = R.string.pre_nose,
                iconRes = R.drawable.icon_edit_adjust_nv,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 501,
                nameRes = R.string.pre_nose_bridge,
                iconRes = R.drawable.icon_edit_adjust_biliang,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 502,
                nameRes = R.string.pre_nosetip,
                iconRes = R.drawable.icon_edit_adjust_bijian,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 506,
                nameRes = R.string.pre_nosewidth,
                iconRes = R.drawable.icon_edit_adjust_bikuan,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 507,
                nameRes = R.string.pre_noseradix,
                iconRes = R.drawable.icon_edit_adjust_bizigenbu,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 504,
                nameRes = R.string.pre_nosewing,
                iconRes = 2131231708,
                deformSkin = true,
                selectOnlySelf = true
            ))
            add(BeautyParamsTabConfigModel(
                key = 505,
                nameRes = R.string.pre_noseheight,
                iconRes = R.drawable.icon_edit_adjust_bigao,
                deformSkin = true,
                selectOnlySelf = true
            ))
        },


    )


    /**
     * Holds thirteen entries with keys between 0 and 22 in non-numeric order. Keys 0, 14 and 22
     * omit deformSkin. Keys 3, 2 and 11 have no branch in getDefaultStrength, so they fall back to
     * 0.35.
     */
    @JvmField
    val baseItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 0,
            nameRes = R.string.pre_ean,
            iconRes = R.drawable.icon_edit_adjust_junyun
        ))
        add(BeautyParamsTabConfigModel(
            key = 14,
            nameRes = R.string.pre_colour,
            iconRes = R.drawable.icon_edit_adjust_sesha
        ))
        // Key 5 has a branch in getDefaultStrength and starts at 0.6.
        add(BeautyParamsTabConfigModel(
            key = 5,
            nameRes = 2131887852,
            iconRes = R.drawable.icon_adjust_yashua,
            deformSkin = true
        ))
        // Key 3 here is unconditional, but compactBaseItems includes it only when
        // isExtraRetouchSupported() was true at build time.
        add(BeautyParamsTabConfigModel(
            key = 3,
            nameRes = R.string.pre_teethfl,
            iconRes = R.drawable.icon_edit_adjust_heiyq,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 2,
            nameRes = R.string.pre_acnei,
            iconRes = R.drawable.beauty_xi_wen,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 7,
            nameRes = R.string.facebeautify_heyou_edit,
            iconRes = R.drawable.icon_edit_adjust_remove_light,
            deformSkin = true
        ))
        // Key 22 omits deformSkin here and in labeledItems. getDefaultStrength gives it 0.4.
        add(BeautyParamsTabConfigModel(
            key = 22,
            nameRes = R.string.pro_qingshufyan,
            iconRes = R.drawable.icon_edit_adjust_qingcheng
        ))
        add(BeautyParamsTabConfigModel(
            key = 6,
            nameRes = R.string.shape_strength,
            iconRes = R.drawable.icon_edit_adjust_jili,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 9,
            nameRes = 2131889003,
            iconRes = R.drawable.icon_edit_adjust_gaoguang,
            deformSkin = true
        ))
        // Key 11 here is unconditional, while filterItems appends it only on devices where
        // isExtraRetouchSupported() was true.
        add(BeautyParamsTabConfigModel(
            key = 11,
            nameRes = R.string.pre_dezh,
            iconRes = 2131231673,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 18,
            nameRes = R.string.pres_lighteye,
            iconRes = 2131231664,
            deformSkin = true
        ))
        // Key 20 sets deformSkin = true here, but its copy in labeledItems passes false.
        add(BeautyParamsTabConfigModel(
            key = 20,
            nameRes = R.string.oma_pre_eye_lighten,
            iconRes = R.drawable.icon_edit_adjust_liangbai,
            deformSkin = true
        ))
        // Key 1 closes the list and gets the highest default of 0.8 from getDefaultStrength,
        // shared only with key 7.
        add(BeautyParamsTabConfigModel(
            key = 1,
            nameRes = 2131886722,
            iconRes = R.drawable.icon_edit_tooth_white,
            deformSkin = true
        ))
    }

    /**
     * Holds only key 700. compactBaseItems builds its own key 700 entry with a different icon
     * number, so changing this entry does not change that one.
     */
    @JvmField
    val lightItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 700,
            nameRes = R.string.pres_lustreed,
            iconRes = R.drawable.icon_edit_adjust_chunbu,
            deformSkin = true
        ))
    }

    /**
     * Holds only key 900. Like key 700, it is copied into compactBaseItems as a separate instance
     * with its own icon.
     */
    @JvmField
    val blurItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 900,
            nameRes = R.string.pres_blur,
            iconRes = R.drawable.icon_edit_adjust_blur,
            deformSkin = true
        ))
    }


    /**
     * Holds sixteen entries with keys 800 to 815 in non-numeric order, starting at 812. Keys 801
     * and 811 omit deformSkin, and every other entry sets it to true.
     */
    @JvmField
    val bodyItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 812,
            nameRes = R.string.body_shape_slim_body,
            iconRes = R.drawable.icon_edit_adjust_meishen,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 813,
            nameRes = R.string.body_shape_slim_stretch,
            iconRes = R.drawable.icon_edit_adjust_side_waist_chest,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 814,
            nameRes = R.string.pre_breast,
            iconRes = R.drawable.icon_body_slim_adjust_meixiong,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 815,
            nameRes = R.string.pre_waist,
            iconRes = R.drawable.icon_body_slim_adjust_meiyao,
            deformSkin = true
        ))
        // Key 801 is one of the two body entries without deformSkin; the other is 811 below.
        add(BeautyParamsTabConfigModel(
            key = 801,
            nameRes = R.string.body_shape_slim_pressure,
            iconRes = R.drawable.beauty_shou_shenmo
        ))
        add(BeautyParamsTabConfigModel(
            key = 802,
            nameRes = R.string.pre_arm,
            iconRes = R.drawable.icon_body_slim_adjust_meibei,
            deformSkin = true
        ))
        // Key 800 uses the same nameRes and iconRes numbers as key 600 in level 0, so the two
        // entries differ only in key.
        add(BeautyParamsTabConfigModel(
            key = 800,
            nameRes = 2131888990,
            iconRes = 2131231824,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 803,
            nameRes = R.string.pre_lowercut,
            iconRes = R.drawable.icon_edit_adjust_changtui,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 804,
            nameRes = R.string.pre_head_lowering,
            iconRes = R.drawable.icon_edit_adjust_xiaotou,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 805,
            nameRes = R.string.pre_shoulder,
            iconRes = R.drawable.icon_body_slim_adjust_qianjian,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 806,
            nameRes = R.string.pres_long_back,
            iconRes = R.drawable.icon_edit_adjust_weiyao,
            deformSkin = true
        ))
        // Key 811 sits between 806 and 807, which breaks the numeric order again.
        add(BeautyParamsTabConfigModel(
            key = 811,
            nameRes = R.string.pro_body_ration,
            iconRes = R.drawable.icon_body_slim_adjust_shentibili
        ))
        add(BeautyParamsTabConfigModel(
            key = 807,
            nameRes = R.string.pre_hip,
            iconRes = R.drawable.icon_body_slim_adjust_meitun,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 808,
            nameRes = R.string.pre_straight,
            iconRes = R.drawable.icon_body_slim_adjust_changlong,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 809,
            nameRes = R.string.adjust_lesrtype,
            iconRes = R.drawable.icon_body_slim_adjust_tuixing,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 810,
            nameRes = R.string.adjust_root,
            iconRes = R.drawable.icon_edit_adjust_genbu,
            deformSkin = true
        ))
    }

    // Built but not used anywhere
    private val extraBodyItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 892,
            nameRes = 2131887348,
            iconRes = 2131231637
        ))
        add(BeautyParamsTabConfigModel(
            key = 890,
            nameRes = 2131887349,
            iconRes = 2131231647
        ))
        add(BeautyParamsTabConfigModel(
            key = 891,
            nameRes = 2131887345,
            iconRes = 2131231635
        ))
    }

    /**
     * Holds twelve of level 0's keys in a different order with different icon numbers. None of
     * them passes selectOnlySelf, so every entry takes the constructor default for that flag,
     * whatever level 0 says.
     */
    @JvmField
    val compactSkinItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 600,
            nameRes = 2131888990,
            iconRes = 2131231889,
            deformSkin = true
        ))
        // Keys 102 and 101 omit deformSkin here, as they do in level 0. Only their icons and
        // selectOnlySelf differ.
        add(BeautyParamsTabConfigModel(
            key = 102,
            nameRes = R.string.pre_tone_even,
            iconRes = 2131231890
        ))
        add(BeautyParamsTabConfigModel(
            key = 101,
            nameRes = 2131888985,
            iconRes = 2131231881
        ))
        add(BeautyParamsTabConfigModel(
            key = 107,
            nameRes = R.string.pre_feature_blur,
            iconRes = 2131231884,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 108,
            nameRes = R.string.pre_hel_blur,
            iconRes = 2131231891,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 111,
            nameRes = R.string.pre_skin_brighten,
            iconRes = 2131231885,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 103,
            nameRes = R.string.pre_redden,
            iconRes = 2131231886
        ))
        add(BeautyParamsTabConfigModel(
            key = 114,
            nameRes = R.string.beauty_nosmooth_title,
            iconRes = 2131231887
        ))
        // Unlike level 0, key 113 omits deformSkin here.
        add(BeautyParamsTabConfigModel(
            key = 113,
            nameRes = R.string.beauty_noskin_title,
            iconRes = 2131231888
        ))
        // Here key 106 sets deformSkin = true, the opposite of the false that level 0 passes for
        // the same key.
        add(BeautyParamsTabConfigModel(
            key = 106,
            nameRes = R.string.pre_beauty_inverse,
            iconRes = 2131231892,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 104,
            nameRes = R.string.pre_feature_sharp,
            iconRes = 2131231883,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 105,
            nameRes = R.string.pre_feature_increase,
            iconRes = 2131231882,
            deformSkin = true
        ))
    }

    /**
     * Holds nine unconditional entries, plus keys 22 and 3 when the device checks pass, so its
     * size is 9, 10 or 11. It mixes base keys with 700 and 900, which live elsewhere in lightItems
     * and blurItems.
     */
    @JvmField
    val compactBaseItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 0,
            nameRes = R.string.pre_ean,
            iconRes = 2131231859
        ))
        add(BeautyParamsTabConfigModel(
            key = 14,
            nameRes = R.string.pre_colour,
            iconRes = 2131231863
        ))
        // Key 23 appears in no other list of this object. It has no branch in getDefaultStrength,
        // so it starts at 0.35.
        add(BeautyParamsTabConfigModel(
            key = 23,
            nameRes = 2131886679,
            iconRes = 2131231854,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 7,
            nameRes = R.string.facebeautify_heyou_edit,
            iconRes = 2131231901,
            deformSkin = true
        ))
        // Evaluated once, while the object initialises. When the check returns true, key 22 lands
        // between 7 and 2 and pushes every later entry down one index. Code that addresses entries
        // by position must therefore look them up by key. For example, key 2 sits at index 4
        // without key 22 and at index 5 with it.
        if (DeviceCapability.CameraAssistMode.isClaritySupported()) {
            add(BeautyParamsTabConfigModel(
                key = 22,
                nameRes = R.string.pro_qingshufyan,
                iconRes = 2131231853
            ))
        }
        add(BeautyParamsTabConfigModel(
            key = 2,
            nameRes = R.string.pre_acnei,
            iconRes = 2131231860
        ))
        // Key 3 is also optional. On a device where both checks fail, the order is 0, 14, 23, 7,
        // 2, 700, 9, 900, 1. When both pass, 22 follows 7 and 3 follows 2.
        if (DeviceCapability.CameraAssistMode.isExtraRetouchSupported()) {
            add(BeautyParamsTabConfigModel(
                key = 3,
                nameRes = R.string.pre_teethfl,
                iconRes = 2131231902
            ))
        }
        // Keys 700 and 900 sit between base keys here, even though they form their own
        // single-entry lists elsewhere.
        add(BeautyParamsTabConfigModel(
            key = 700,
            nameRes = R.string.pres_lustreed,
            iconRes = 2131231866,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 9,
            nameRes = 2131889003,
            iconRes = 2131231861,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 900,
            nameRes = R.string.pres_blur,
            iconRes = 2131231865,
            deformSkin = true
        ))
        // Key 1 closes the list without deformSkin, while baseItems sets the flag for the same
        // key.
        add(BeautyParamsTabConfigModel(
            key = 1,
            nameRes = 2131886722,
            iconRes = 2131231914
        ))
    }

    /**
     * Gathers face, eye and base keys (levels 1 to 3 plus keys 18 and 11) into one list. It holds
     * twelve unconditional entries and thirteen when isExtraRetouchSupported() was true at
     * initialisation.
     */
    @JvmField
    val filterItems = arrayListOf<BeautyParamsTabConfigModel>().apply {
        add(BeautyParamsTabConfigModel(
            key = 203,
            nameRes = R.string.pre_small_face,
            iconRes = 2131231903,
            deformSkin = true
        ))
        // Keys 201 and 204 pass no flags here, although both set deformSkin and selectOnlySelf in
        // level 1.
        add(BeautyParamsTabConfigModel(
            key = 201,
            nameRes = R.string.pre_chin,
            iconRes = 2131231909
        ))
        add(BeautyParamsTabConfigModel(
            key = 204,
            nameRes = R.string.pre_face_length,
            iconRes = 2131231908
        ))
        add(BeautyParamsTabConfigModel(
            key = 206,
            nameRes = R.string.beauty_nose_title,
            iconRes = 2131231905,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 407,
            nameRes = R.string.beauty_eye_shape_title,
            iconRes = 2131231878
        ))
        add(BeautyParamsTabConfigModel(
            key = 412,
            nameRes = R.string.beauty_eye_pit_title,
            iconRes = 2131231876,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 406,
            nameRes = R.string.beauty_eye_shadow_title,
            iconRes = 2131231877,
            deformSkin = true
        ))
        add(BeautyParamsTabConfigModel(
            key = 18,
            nameRes = R.string.pres_lighteye,
            iconRes = 2131231856
        ))
        add(BeautyParamsTabConfigModel(
            key = 401,
            nameRes = R.string.pre_eyeball,
            iconRes = 2131231868
        ))
        // Same key as level 3's lead but a different name resource, so a name looked up by key 400
        // depends on which list is searched.
        add(BeautyParamsTabConfigModel(
            key = 400,
            nameRes = R.string.big_head_title,
            iconRes = R.drawable.icon_edit_adjust_datou
        ))
        add(BeautyParamsTabConfigModel(
            key = 300,
            nameRes = R.string.pre_eye,
            iconRes = 2131231898
        ))
        add(BeautyParamsTabConfigModel(
            key = 303,
            nameRes = 2131888145,
            iconRes = 2131231896,
            deformSkin = true
        ))

        // Appended last, so including key 11 leaves the indices of the earlier twelve entries
        // unchanged.
        if (DeviceCapability.CameraAssistMode.isExtraRetouchSupported()) {
            add(BeautyParamsTabConfigModel(
                key = 11,
                nameRes = R.string.pre_dezh,
                iconRes = 2131231862
            ))
        }
    }

    /**
     * Holds ten base entries, each also carrying a text label in extend. Its keys (0, 14, 5, 7,
     * 22, 6, 9, 18, 20, 1) are exactly the ones getDefaultStrength matches. Keys 3, 2 and 11 from
     * baseItems are left out.
     */
    @JvmField
    val labeledItems = arrayListOf<BeautyParamsTabConfigModel>().apply{
        add(BeautyParamsTabConfigModel(
            key = 0,
            nameRes = R.string.pre_ean,
            iconRes = R.drawable.icon_edit_adjust_junyun,
            extend = "匀肤"
        ))
        add(BeautyParamsTabConfigModel(
            key = 14,
            nameRes = R.string.pre_colour,
            iconRes = R.drawable.icon_edit_adjust_sesha,
            extend = "肤色"
        ))
        add(BeautyParamsTabConfigModel(
            key = 5,
            nameRes = 2131887852,
            iconRes = R.drawable.icon_adjust_yashua,
            deformSkin = true,
            extend = "祛痘"
        ))
        add(BeautyParamsTabConfigModel(
            key = 7,
            nameRes = R.string.facebeautify_heyou_edit,
            iconRes = R.drawable.icon_edit_adjust_remove_light,
            deformSkin = true,
            extend = "去油光"
        ))
        // Key 22 omits deformSkin here as it does in baseItems, but it is unconditional here,
        // unlike its guarded copy in compactBaseItems.
        add(BeautyParamsTabConfigModel(
            key = 22,
            nameRes = R.string.pro_qingshufyan,
            iconRes = R.drawable.icon_edit_adjust_qingcheng,
            extend = "清晰"
        ))
        add(BeautyParamsTabConfigModel(
            key = 6,
            nameRes = R.string.shape_strength,
            iconRes = R.drawable.icon_edit_adjust_jili,
            deformSkin = true,
            extend = "肌理"
        ))
        add(BeautyParamsTabConfigModel(
            key = 9,
            nameRes = 2131889003,
            iconRes = R.drawable.icon_edit_adjust_gaoguang,
            deformSkin = true,
            extend = "高光"
        ))
        add(BeautyParamsTabConfigModel(
            key = 18,
            nameRes = R.string.pres_lighteye,
            iconRes = 2131231664,
            deformSkin = true,
            extend = "亮眼"
        ))
        // Key 20 passes deformSkin = false here, while baseItems passes true for the same key.
        add(BeautyParamsTabConfigModel(
            key = 20,
            nameRes = R.string.oma_pre_eye_lighten,
            iconRes = R.drawable.icon_edit_adjust_liangbai,
            deformSkin = false,
            extend = "眼部亮白"
        ))
        // Key 1 closes the list with deformSkin true, matching baseItems but not compactBaseItems.
        add(BeautyParamsTabConfigModel(
            key = 1,
            nameRes = 2131886722,
            iconRes = R.drawable.icon_edit_tooth_white,
            deformSkin = true,
            extend = "白牙"
        ))
    }


    /** Default strength for the beauty parameter with the given key. */
    @JvmStatic
    fun getDefaultStrength(level: Int): Float {
        // Returned for any input without a branch, including negative values and unknown keys. For
        // example, getDefaultStrength(3) or getDefaultStrength(-1) yields 0.35.
        val default = 0.35f
        // The when checks branches in order and returns the value of the first match. For example,
        // getDefaultStrength(9) reaches the 9 branch and returns 0.4, and getDefaultStrength(0)
        // returns 0.6.
        return when(level) {
            1 -> {0.8f}
            0 -> {0.6f}
            5 -> {0.6f}
            6 -> {0.4f}
            7 -> {0.8f}
            9 -> {0.4f}
            // Keys 14 and 18 share one branch, so both start at 0.3, the lowest value this
            // function returns.
            14, 18 -> {0.3f}
            20 -> {0.6f}
            // Key 22 gets 0.4, the same as keys 6 and 9. The results therefore span 0.3 to 0.8,
            // with 0.35 for every input without a branch.
            22 -> {0.4f}
            else -> {default}
        }
    }

}
