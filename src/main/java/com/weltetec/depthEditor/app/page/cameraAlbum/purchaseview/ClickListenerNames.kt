package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

/*
 * Other names that callers give this package's two click listeners; their actions are the
 * listeners' branches (CyriLixBottomFragment 3 and 4, BeautyPresetPanel 20, CurveEditPanel 23,
 * the frame cover, size and photo info menus 14 to 16).
 */
typealias PurchaseClickListener = ClickDispatcher
typealias PurchaseViewClickListener = ClickDispatcher
typealias PurchaseViewActionListener = ClickDispatcher
typealias PurchaseActionListener = DispatchingClickListener
