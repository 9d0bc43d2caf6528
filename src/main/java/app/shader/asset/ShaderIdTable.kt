/*
 * Pairs shader ids so that either id of a pair looks up the other.
 */
package app.shader.asset

object ShaderIdTable {

    // 双向映射：两组ID互相对应
    @JvmField val shaderIds: HashMap<Int, Int> = object : HashMap<Int, Int>() {
        // All 15 pairs are put in both directions and no id appears twice, so
        // shaderIds[shaderIds[x]] == x for every key. For example, 400015 gives 60402 and 60402
        // gives 400015, while an unknown id gives null. A new pair needs both puts.
        init {
            put(400001, 300002)
            put(400002, 300003)
            put(400003, 300019)
            put(400004, 300034)
            put(400005, 300009)
            put(400006, 300032)
            put(400007, 300005)
            put(400008, 300014)
            put(400009, 300015)
            put(400010, 300027)
            put(400011, 300023)
            put(400012, 300035)
            put(400013, 300021)
            put(400014, 300026)
            put(400015, 60402)
            put(300002, 400001)
            put(300003, 400002)
            put(300019, 400003)
            put(300034, 400004)
            put(300009, 400005)
            put(300032, 400006)
            put(300005, 400007)
            put(300014, 400008)
            put(300015, 400009)
            put(300027, 400010)
            put(300023, 400011)
            put(300035, 400012)
            put(300021, 400013)
            put(300026, 400014)
            put(60402, 400015)
        }
    }


}
