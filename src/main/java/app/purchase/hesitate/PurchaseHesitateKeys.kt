/*
 * The object's initialiser opens the MMKV store with this ID on first access. NONE is its only
 * constant.
 */
package app.purchase.hesitate

import com.tencent.mmkv.MMKV

object PurchaseHesitateKeys {
    const val NONE: Int = 0

    init {
        MMKV.mmkvWithID("SP_NAME_PURCHASE_HESITATE")
    }
}
