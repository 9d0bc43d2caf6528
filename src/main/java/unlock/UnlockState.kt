package unlock

import app.entitlement.PayRecordManager

/**
 * Whether the user's pay record unlocks pro content ("vip"); the frame reload keeps pro frames
 * locked without it.
 */
class UnlockState {
    fun isActive(): Boolean = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")

    object Holder {
        @JvmField val instance = UnlockState()
    }
}
