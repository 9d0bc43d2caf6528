/*
 * Builds the pages of a camera introduction overlay: one pager adapter makes a page for each
 * filter description and another makes one for each preset, and both fill the same item layout
 * with a name, a description, a sideways list of tips, a vertical list of sample thumbnails and a
 * large thumbnail. This object holds the lists both adapters read by position, the nullable view
 * binding and the view model. The lists must be filled before the pager asks for pages. Buttons on
 * each page get listener objects that receive this page and the page position, and user actions go
 * back as actions dispatched to the view model, while two gesture listeners close the overlay.
 */
package app.listeners2

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppInfo
import app.context.ShaderFilters
import app.entitlement.PayRecordManager
import app.listener.ActionClickListener
import app.listener.IndexedClickListener as MultiClickListener
import app.click.handler.DispatchClickListener
import app.ui.click.ClickDispatcher2
import app.ui.pager.ViewPagerAdapter
import app.util.image.ImageSizes
import camera.flash.OverlayTouchRouter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPhotoOverlayState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageCameraIntroduceIvRecyclerItemBinding
import com.weltetec.depthEditor.databinding.PageCameraIntroduceRecyclerItemBinding
import com.weltetec.depthEditor.databinding.PageCameraIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageCamreaPresetSampleViewTipsBinding
import gesture.GestureAdapter
import util.DensityUtils
import scope.PrjFileHelper

class CameraIntroducePage {
    /**
     * Nullable, so listeners that reach the pager through it, such as IndexedClickListener,
     * silently do nothing while it is null.
     */
    var viewBinding: PageCameraIntroduceViewBinding? = null
    /**
     * Must be assigned before any gesture or button can fire, since every dispatch reads it and an
     * unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CameraViewModel2
    var pageIndex = 0
    var state = CameraPhotoOverlayState()
    /**
     * Read by PresetPagerAdapter for its count and for each page; arrow visibility is computed
     * from its size only when a page is created, so a page built earlier keeps the arrows it got
     * then.
     */
    var presets: ArrayList<BraviNorListBean2> = ArrayList()
    var filters: ArrayList<FilterIntroduceBean> = ArrayList()
    var filterAdapter = FilterPagerAdapter()
    var presetAdapter = PresetPagerAdapter()

    /**
     * A tap or a long press anywhere on this detector dismisses the introduction: both end with a
     * finger going up without having moved. All other gesture callbacks are ignored.
     */
    val touchGestureListener = object : GestureAdapter() {
        override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, click: Boolean) {
            if (click) {
                viewModel.dispatch(CameraAction2.CloseFilterIntroduceViewAction)
            }
        }
    }

    val swipeGestureListener = object : GestureAdapter() {
        // Fires on every move event whose dy exceeds 10, so one drag can dispatch
        // CloseFilterIntroduceViewAction several times.
        override fun onDrag(view: View?, event: MotionEvent?, x: Float, y: Float, dx: Float, dy: Float) {
            if (dy > 10.0f) {
                viewModel.dispatch(CameraAction2.CloseFilterIntroduceViewAction)
            }
        }
    }

    inner class FilterPagerAdapter internal constructor() : ViewPagerAdapter() {
        override fun getCount(): Int {
            return filters.size
        }

        /**
         * instantiateItem returns the inflated root view itself as the page key, so equality with
         * the view is enough to match them.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun instantiateItem(position: Int, container: ViewGroup): Any {
            // Inflating with attachToParent true adds the page to the container at once;
            // destroyItem removes that same root view.
            val binding = PageCameraIntroduceRecyclerItemBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
            val bean = filters[position]
            binding.tvName.text = bean.name
            binding.tvIntroduceDetail.text = bean.describe
            // Missing tips or picture paths become empty lists, so the two lists show no rows
            // instead of failing on null.
            var tips = bean.tips
            if (tips == null) {
                tips = ArrayList()
            }
            binding.rvTips.setAdapter(TipsAdapter(tips))
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so tips scroll sideways, while the
            // thumbnail list below uses the default vertical layout.
            binding.rvTips.setLayoutManager(LinearLayoutManager(container.getContext(), 0, false))
            var thumbPaths = bean.pictureRelPathList;
            if (thumbPaths == null) {
                thumbPaths = ArrayList()
            }

            binding.rvThumb.adapter = ThumbnailAdapter(thumbPaths, false, filter = bean)
            // The stored relative path goes through ShaderFilters.decryptString, and the result is
            // what Glide loads.
            Glide
                .with(binding.ivThumbnail)
                .load(ShaderFilters.decryptString(bean.thumbRelPath))
                .into(binding.ivThumbnail)
            binding.rvThumb.setLayoutManager(LinearLayoutManager(container.context))
            binding.ivPre.setOnClickListener(PrevFilterClickListener(this@CameraIntroducePage, position))
            // Previous shows only from the second page on and next only before the last; with 3
            // filters page 0 hides previous and page 2 hides next.
            binding.ivPre.visibility = if (position > 0) View.VISIBLE else View.GONE
            binding.ivNext.visibility = if (position < filters.size - 1) View.VISIBLE else View.GONE
            // The try label is set when the filter is usable, the new-user camera benefit is
            // active or the "vip" item is valid; otherwise the text from the layout stays.
            if (bean.filterUsable) {
                binding.tvTry.setText(R.string.camera_introduce_try)
            } else if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                )
            ) {
                binding.tvTry.setText(R.string.camera_introduce_try)
            }

            // The VIP panel is only ever hidden here, never shown again, so it depends on each
            // page being freshly inflated with the panel visible.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                )
            ) {
                binding.clVip.visibility = View.GONE
            }
            binding.ivNext.setOnClickListener(NextFilterClickListener(this@CameraIntroducePage, position))
            // The number passed with each listener selects what that listener does for this page:
            // 1 for try, 22 for the VIP panel, 0 for the close-gesture view.
            binding.tvTry.setOnClickListener(MultiClickListener(position, 1, this@CameraIntroducePage))
            binding.clVip.setOnClickListener(ActionClickListener(this@CameraIntroducePage, 22))
            binding.vCloseGesture.setOnTouchListener(TouchRouter(this@CameraIntroducePage, 0))
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    inner class PresetPagerAdapter internal constructor() : ViewPagerAdapter() {
        override fun getCount(): Int {
            return presets.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(position: Int, container: ViewGroup): Any {
            val binding = PageCameraIntroduceRecyclerItemBinding.inflate(
                LayoutInflater.from(container.context), container, true
            )
            val bean = presets[position]
            // Preset text is resolved through PrjFileHelper.getLocalizedString; a null
            // introduction explicitly sets an empty description.
            binding.tvName.text = PrjFileHelper.getLocalizedString(bean.name)
            if (bean.introduceText != null) {
                binding.tvIntroduceDetail.text = PrjFileHelper.getLocalizedString(bean.introduceText)
            } else binding.tvIntroduceDetail.text = ""
            val appContext = AppInfo.appContext
            // Only the "zh" entry of the tips map is read; a missing map or entry gives an empty
            // tips list.
            val tips = bean.tips?.get("zh")
            binding.rvTips.setAdapter(TipsAdapter(tips ?: ArrayList()))
            binding.rvTips.setLayoutManager(LinearLayoutManager(container.getContext(), 0, false))
            val isAssetResource = bean.id == 10001
            val assetPictures = bean.picturePathList ?: ArrayList<String>()
            binding.rvThumb.adapter = ThumbnailAdapter(
                assetPictures,
                isAssetResource,
                filter = null
            )
            if (isAssetResource) {
                Glide
                    .with(binding.ivThumbnail)
                    .`as`(Drawable::class.java)
                    .load(Uri.parse("file:///android_asset/" + PrjFileHelper.getLocalizedString((bean.thumbPath))))
                    .into(binding.ivThumbnail)
            } else {
                Glide
                    .with(binding.ivThumbnail)
                    .load(ShaderFilters.decryptString(PrjFileHelper.getLocalizedString(bean.thumbPath)))
                    .into(binding.ivThumbnail)
            }
            binding.rvThumb.setLayoutManager(LinearLayoutManager(container.getContext()))
            binding.ivPre.setOnClickListener(DispatchClickListener(position, 1, this@CameraIntroducePage))
            binding.ivPre.visibility = if (position > 0) View.VISIBLE else View.GONE
            binding.ivNext.visibility = if (position < presets.size - 1) View.VISIBLE else View.GONE
            // For presets the try label is also set when the preset is not pro, besides the
            // benefit and "vip" checks.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                ) || !bean.pro
            ) {
                binding.tvTry.setText(R.string.camera_introduce_try)
            }

            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid(
                    "vip"
                )
            ) {
                binding.clVip.visibility = View.GONE
            }
            // Kind 0 makes IndexedClickListener move vpPreset to the next page and report the
            // newly shown preset to the view model.
            binding.ivNext.setOnClickListener(IndexedClickListener(position, 0, this@CameraIntroducePage))
            // This listener gets the preset bean itself, not the position.
            binding.tvTry.setOnClickListener(SwitchClickListener(0, this@CameraIntroducePage, bean))
            binding.clVip.setOnClickListener(ClickDispatcher2(this@CameraIntroducePage, 26))
            binding.vCloseGesture.setOnTouchListener(OverlayTouchRouter(this@CameraIntroducePage, 1))
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    inner class ThumbnailAdapter internal constructor(
        val pictures: List<String>,
        val isAssetResource: Boolean,
        val filter: FilterIntroduceBean?
    ) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>() {
        // The last thumbnail keeps extra space below it
        val bottomMarginLast: Int = (((DensityUtils.getScreenWidth() - DensityUtils.dp2px(28.0f) * 2) * 54 / 320.0f) + DensityUtils.dp2px(10.0f)).toInt()
        /**
         * Every other row uses 5 dp. For comparison, bottomMarginLast on a 1080 px wide screen at
         * density 3 is (1080 − 168) × 54 / 320 = 153.9, plus 30 gives 183.9, truncated to 183 px.
         */
        val bottomMarginDefault = DensityUtils.dp2px(5.0f)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailHolder {
            val binding = PageCameraIntroduceIvRecyclerItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ThumbnailHolder(binding)
        }

        override fun onBindViewHolder(holder: ThumbnailHolder, position: Int) {
            val binding = holder.binding
            val paths = pictures
            // Pictures are loaded as in the page header: raw asset URIs for the asset preset,
            // decrypted paths otherwise.
            if (isAssetResource) {
                Glide
                    .with(binding.ivImage)
                    .`as`(Drawable::class.java)
                    .load(Uri.parse("file:///android_asset/" + paths[position])).into(binding.ivImage)
            } else {
                Glide.with(binding.ivImage).load(
                    ShaderFilters.decryptString(
                        paths[position]
                    )
                ).into(binding.ivImage)
            }

            // Each row's click listener gets the page, the row position and this adapter.
            binding.root.setOnClickListener(PresetItemClickListener(this@CameraIntroducePage, position, this@ThumbnailAdapter))
            // Both branches reset the margin because RecyclerView reuses holders: a row that was
            // once last can be rebound elsewhere. requestLayout runs only when the value really
            // changes.
            if (position == paths.size - 1) {
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                if (layoutParams.bottomMargin != bottomMarginLast) {
                    layoutParams.bottomMargin = bottomMarginLast
                    binding.root.requestLayout()
                }
            } else {
                val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                if (params.bottomMargin != bottomMarginDefault) {
                    params.bottomMargin = bottomMarginDefault
                    binding.root.requestLayout()
                }
            }

            // A label appears only for filter thumbnails whose getFilterIndexName(position) is not
            // blank; preset rows, where filter is null, get no label.
            if (filter != null && ImageSizes.isNotBlank(filter.getFilterIndexName(position))) {
                if (binding.tvName.visibility != View.VISIBLE) {
                    binding.tvName.visibility = View.VISIBLE
                } else {
                    binding.tvName.visibility
                }

                binding.tvName.text = filter.getFilterIndexName(position)
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
                // name keep the same height.
                val nameVisibility = binding.tvName.visibility
                if (nameVisibility != View.INVISIBLE) {
                    binding.tvName.visibility = View.INVISIBLE
                }
            }
        }

        override fun getItemCount(): Int {
            return pictures.size
        }

        inner class ThumbnailHolder(
            val binding: PageCameraIntroduceIvRecyclerItemBinding,
        ) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Nested rather than inner, so it holds no reference to the page; each row's root view shows
     * one tip string.
     */
    class TipsAdapter internal constructor(private val tips: List<String>) : RecyclerView.Adapter<TipsAdapter.TipsHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsHolder {
            val binding = RvItemPageCamreaPresetSampleViewTipsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TipsHolder(binding)
        }

        override fun onBindViewHolder(holder: TipsHolder, position: Int) {
            val binding = holder.binding
            binding.root.text = tips[position]
        }

        override fun getItemCount(): Int {
            return tips.size
        }

        inner class TipsHolder(val binding: RvItemPageCamreaPresetSampleViewTipsBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
