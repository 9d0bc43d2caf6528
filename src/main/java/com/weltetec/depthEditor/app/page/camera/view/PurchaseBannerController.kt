/*
 * Holds the state shared by the purchase banner pieces: the dialog state whose purchaseItems list
 * sizes and fills the pager, the view binding, a timer slot and a coroutine scope.
 * BannerAutoScrollTask and BannerPageChangeListener read these fields, and the inner adapter
 * builds one banner page per list entry.
 */
package com.weltetec.depthEditor.app.page.camera.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.purchase2.PurchaseDialogState
import app.ui.pager.ViewPagerAdapter
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseBannerInfo
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraAlbumPurchaseBannerBinding
import scope.PrjFileHelper
import java.util.Timer

class PurchaseBannerController{

     /**
      * Must be assigned before the adapter or either banner helper runs, because reading a
      * lateinit property earlier throws.
      */
     lateinit var state: PurchaseDialogState

     val scope = PrjFileHelper.newMainScope()

     var binding: PageCameraAlbumPurchaseViewBinding? = null

     var listener: BannerPagerAdapter? = null

     var timer: Timer? = null

     inner class BannerPagerAdapter : ViewPagerAdapter() {

          override fun destroyItem(container: ViewGroup, obj: Any) {
               container.removeView(obj as View)
          }

          override fun getCount(): Int {
               return state.purchaseItems!!.size
          }

          override fun instantiateItem(position: Int, container: ViewGroup): Any {
               // With attachToParent set to true, the page is added to the container here. The
               // returned root is therefore both the added view and the key that isViewFromObject
               // and destroyItem expect.
               val itemBinding = RecycleItemCameraAlbumPurchaseBannerBinding.inflate(
                    LayoutInflater.from(container.context),
                    container,
                    true
               )
               // A null list entry, or a null list, throws here.
               val info: PurchaseBannerInfo = state.purchaseItems!![position]!!
               itemBinding.ivBanner.setImageResource(info.bannerResId)
               itemBinding.tvTitle.setText(info.titleResId)
               itemBinding.ivIcon.setImageResource(info.iconResId)
               return itemBinding.root
          }

          override fun isViewFromObject(view: View, obj: Any): Boolean {
               return view == obj
          }
     }

}
