/*
 * A lookup table from integer reshape codes to ReshapeType values, filled once when the object
 * initializes. The codes group by hundreds: 1–4 are face shapes, 100–114 face parts, 200s nose,
 * 300s lips, 400–412 eyes and 500s eyebrows. A code not in the table, such as 5 or 115, makes a
 * lookup return null, so callers must handle a missing type.
 */
package app.reshape

import app.filter6.ReshapeType

object ReshapeTypeMap {
    /**
     * JvmField exposes the map to Java as a plain static field. Because it is a mutable HashMap,
     * any caller can add or replace entries after init.
     */
    @JvmField val typeMap = HashMap<Int, ReshapeType>()

    init {
        typeMap[1] = ReshapeType.RESHAPE_TYPE_SHAPE_NATURAL
        typeMap[2] = ReshapeType.RESHAPE_TYPE_SHAPE_OVAL
        typeMap[3] = ReshapeType.RESHAPE_TYPE_SHAPE_RECTANGLE
        typeMap[4] = ReshapeType.RESHAPE_TYPE_SHAPE_JAWLINE

        // The face-part codes run from 100 to 114, although 112–114 are added further down.
        typeMap[100] = ReshapeType.RESHAPE_TYPE_FACE_SHAVE
        typeMap[101] = ReshapeType.RESHAPE_TYPE_FACE_JAWBONE
        typeMap[102] = ReshapeType.RESHAPE_TYPE_FACE_SLIM
        typeMap[103] = ReshapeType.RESHAPE_TYPE_FACE_NARROW
        typeMap[104] = ReshapeType.RESHAPE_TYPE_FACE_CHIN
        typeMap[105] = ReshapeType.RESHAPE_TYPE_FACE_CHEEKBONE
        typeMap[106] = ReshapeType.RESHAPE_TYPE_FACE_V
        typeMap[107] = ReshapeType.RESHAPE_TYPE_FACE_HAIRLINE
        typeMap[109] = ReshapeType.RESHAPE_TYPE_FACE_TEMPLE
        typeMap[110] = ReshapeType.RESHAPE_TYPE_FACE_SHARP
        typeMap[111] = ReshapeType.RESHAPE_TYPE_FACE_TOP
        // HashMap ignores insertion order, so adding 108 after 111 still gives a plain lookup by
        // code.
        typeMap[108] = ReshapeType.RESHAPE_TYPE_FACE_FOREHEAD

        // The nose codes run from 200 to 208 with no gaps.
        typeMap[200] = ReshapeType.RESHAPE_TYPE_NOSE_SIZE
        typeMap[201] = ReshapeType.RESHAPE_TYPE_NOSE_WIDTH
        typeMap[202] = ReshapeType.RESHAPE_TYPE_NOSE_BRIDGE
        typeMap[203] = ReshapeType.RESHAPE_TYPE_NOSE_WIDE
        typeMap[204] = ReshapeType.RESHAPE_TYPE_NOSE_TIP
        typeMap[205] = ReshapeType.RESHAPE_TYPE_NOSE_NASION
        typeMap[206] = ReshapeType.RESHAPE_TYPE_NOSE_PHILTRUM
        typeMap[207] = ReshapeType.RESHAPE_TYPE_NOSE_LENGTH
        typeMap[208] = ReshapeType.RESHAPE_TYPE_NOSE_POSITION

        typeMap[300] = ReshapeType.RESHAPE_TYPE_LIPS_SIZE
        typeMap[301] = ReshapeType.RESHAPE_TYPE_LIPS_UPPER
        typeMap[302] = ReshapeType.RESHAPE_TYPE_LIPS_LOWER
        typeMap[303] = ReshapeType.RESHAPE_TYPE_LIPS_HEIGHT
        typeMap[304] = ReshapeType.RESHAPE_TYPE_LIPS_SMILE
        typeMap[305] = ReshapeType.RESHAPE_TYPE_LIPS_WIDTH

        // The eye codes run from 400 to 411 here, and 412 is added at the end.
        typeMap[400] = ReshapeType.RESHAPE_TYPE_EYE_ENLARGE
        typeMap[401] = ReshapeType.RESHAPE_TYPE_EYE_HEIGHT
        typeMap[402] = ReshapeType.RESHAPE_TYPE_EYE_ANGLE
        typeMap[403] = ReshapeType.RESHAPE_TYPE_EYE_RISE
        typeMap[404] = ReshapeType.RESHAPE_TYPE_EYE_WIDTH
        typeMap[405] = ReshapeType.RESHAPE_TYPE_EYE_DISTANCE
        typeMap[406] = ReshapeType.RESHAPE_TYPE_EYE_DROP
        typeMap[407] = ReshapeType.RESHAPE_TYPE_EYE_PUPIL
        typeMap[408] = ReshapeType.RESHAPE_TYPE_EYE_INNER
        typeMap[409] = ReshapeType.RESHAPE_TYPE_EYE_OUTER
        typeMap[410] = ReshapeType.RESHAPE_TYPE_EYE_POSITION
        typeMap[411] = ReshapeType.RESHAPE_TYPE_EYE_SMILEY

        typeMap[500] = ReshapeType.RESHAPE_TYPE_EYEBROW_THICK
        typeMap[501] = ReshapeType.RESHAPE_TYPE_EYEBROW_LIFT
        typeMap[502] = ReshapeType.RESHAPE_TYPE_EYEBROW_TILT
        typeMap[503] = ReshapeType.RESHAPE_TYPE_EYEBROW_SHAPE
        typeMap[504] = ReshapeType.RESHAPE_TYPE_EYEBROW_LENGTH
        typeMap[505] = ReshapeType.RESHAPE_TYPE_EYEBROW_DISTANCE
        typeMap[506] = ReshapeType.RESHAPE_TYPE_EYEBROW_RAISE
        typeMap[507] = ReshapeType.RESHAPE_TYPE_EYEBROW_HEIGHT

        // Upper, middle and lower face continue the 100s face range at 112–114.
        typeMap[112] = ReshapeType.RESHAPE_TYPE_UPPER_FACE
        typeMap[113] = ReshapeType.RESHAPE_TYPE_MIDDLE_FACE
        typeMap[114] = ReshapeType.RESHAPE_TYPE_LOWER_FACE

        // This continues the eye range directly after 411.
        typeMap[412] = ReshapeType.RESHAPE_TYPE_EYE_MUSCLE
    }
}
