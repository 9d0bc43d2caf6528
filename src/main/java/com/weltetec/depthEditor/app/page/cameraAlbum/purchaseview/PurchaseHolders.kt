/*
 * Three singleton markers form a sealed set, so when checks over it can be exhaustive.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

sealed interface PurchaseHolders {
    object PageEventHolder : PurchaseHolders
    object PurchaseEventHolder : PurchaseHolders
    object ReceiverHolder : PurchaseHolders
}
