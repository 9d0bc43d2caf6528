package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher

/*
 * Other names that callers give the click listeners of the camera album pages; their actions are
 * the listeners' branches (CurveEditPanel 21 and 23, MakeupPenAdapter 16 and 17, the purchase
 * view's unlock-and-save 4).
 */
typealias AlbumPreviewClickListener = CameraAlbumClickListener
typealias PreviewClickDispatcher = CameraAlbumClickListener
typealias CameraAlbumPreviewClickDispatcher = CameraAlbumClickListener
typealias AlbumPreviewItemClickListener = CameraAlbumActionClickListener
typealias PreviewClickRouter = CameraAlbumActionClickListener
typealias AlbumPreviewActionListener = ClickDispatcher
