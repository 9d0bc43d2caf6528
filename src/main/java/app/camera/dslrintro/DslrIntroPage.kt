/*
 * Builds the DSLR camera introduction screen from two nested RecyclerView adapters: IntroAdapter
 * makes one page per DSLRCameraBean, and each page's image list is later filled by
 * IntroPhotoAdapter with a header row followed by rows of one or two local intro pictures.
 * IntroAdapter sets the paging arrows, chooses between the use-now and trial controls, and groups
 * picture names into local paths, then posts the rest of the setup to run after binding. Clicks go
 * through listener objects that hold this page, so viewModel must be assigned before any of them
 * fires.
 */
package app.camera.dslrintro

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import album.DispatchRunnable
import app.camera.ui.LightItemClickListener
import app.camera.ui.MultiActionClickListener
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.ParamsClickListener
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceBinding
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceItemBinding
import com.weltetec.depthEditor.databinding.RvItemDslrCameraIntroTopBinding
import com.weltetec.depthEditor.databinding.RvItemDslrCameraIntroduceOneImageBinding
import com.weltetec.depthEditor.databinding.RvItemDslrCameraIntroduceTwoImageBinding
import geometry2.setVisibleOrInvisible

class DslrIntroPage {

    /**
     * Set from outside; the photo click listeners read it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DslrCameraViewModel
    var state: DSLRCameraIntroduceViewState? = null
    /**
     * Set back to null by RemoveViewListener once the hide animation ends and the root view is
     * detached.
     */
    var binding: LayoutDslrCameraIntroduceBinding? = null

    var introAdapter: IntroAdapter? = null

    /**
     * One item per camera bean; dataList is fixed at construction, so getItemCount and the arrow
     * visibility rules both depend on its size.
     */
    inner class IntroAdapter(private val dataList: List<DSLRCameraBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Give the outer page and this adapter plain names, because inside binding.apply the
         * receiver this is the item binding rather than the adapter.
         */
        private val page: DslrIntroPage get() = this@DslrIntroPage
        private val adapter: IntroAdapter get() = this@IntroAdapter

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return IntroItemHolder(
                LayoutDslrCameraIntroduceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as IntroItemHolder

            val data = dataList[position]

            holder.binding.apply {
                cvVip.setOnClickListener(BraviNorClickHandler(3, page, data))
                cvUseNow.setOnClickListener(MultiActionClickListener(1, page, data))
                tvTry.setOnClickListener(ParamsClickListener(2, page, data))

                // The previous arrow's visible flag is false on the first item and the next
                // arrow's is false on the last. With three cameras, position 0 hides ivPre and
                // position 2 hides ivNext; a single camera hides both.
                ivPre.setOnClickListener(IntroClickListener(position, page))
                ivNext.setOnClickListener(NextPageClickListener(position, adapter, page))
                ivPre.setVisibleOrInvisible(position != 0)
                ivNext.setVisibleOrInvisible(position != dataList.size - 1)

                // VIP cameras show the trial entry unless a benefit or purchase unlocks them
                val playVip = data.isVipCamera() && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                // The use-now control and the trial and VIP controls are mutually exclusive, so
                // exactly one side is visible for each bound item.
                cvUseNow.setVisibleOrInvisible(!playVip)
                tvTry.setVisibleOrInvisible(playVip)
                cvVip.setVisibleOrInvisible(playVip)

                // Keeps the grouping of introPicName: each inner list of names becomes an inner
                // list of local paths, so [[a],[b,c]] gives two groups. A null name throws at the
                // !! assertion.
                val imagePathList = arrayListOf<List<String>>()
                data.introPicName.forEach {
                    imagePathList.add(it.map { name -> data.getLocalIntroPicPath(name!!) })
                }
                // Posted to the root's message queue, so the image list is set up after this bind
                // call returns rather than during it.
                root.post(ImageListSetupRunnable(this, playVip, page, imagePathList, data))
            }
        }

        override fun getItemCount(): Int = dataList.size

    }

    /**
     * Lists one camera's intro pictures: a header row at position 0, then one row per picture
     * group with one or two images each; bottomMargin pads the last row and topHeight sizes the
     * header.
     */
    inner class IntroPhotoAdapter(picPathList: ArrayList<List<String>>, val cameraBean: DSLRCameraBean, val bottomMargin: Int, val topHeight: Int, val selectedBean: DSLRCameraBean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val page: DslrIntroPage get() = this@DslrIntroPage

        /**
         * Only groups of one or two paths, in input order; the row layouts have at most two image
         * slots.
         */
        val picGroups: ArrayList<List<String>>
        /**
         * picGroups flattened in order; its indexes are what the click listeners pass to the
         * preview action.
         */
        val allPicPaths: ArrayList<String>

        private val oneImageType = 1
        private val twoImageType = 2
        private val topType = 3

        /**
         * For example, [[a],[b,c],[d,e,f]] keeps [[a],[b,c]] and drops the three-path group,
         * giving allPicPaths [a,b,c] and an item count of three.
         */
        init {
            picGroups = arrayListOf()
            picPathList.forEach {
                if (it.size == 1 || it.size == 2) {
                    picGroups.add(it)
                }
            }
            allPicPaths = arrayListOf()
            picGroups.forEach { it.forEach(allPicPaths::add) }
        }

        /**
         * The extra one is the header row, so an empty picGroups still shows the header.
         */
        override fun getItemCount(): Int = picGroups.size + 1

        override fun getItemViewType(position: Int): Int {
            // Positions after the header are shifted by one, so position p reads picGroups[p - 1].
            if (position == 0) return topType

            val picGroup = picGroups[position - 1]
            return if (picGroup.size == 1) oneImageType else twoImageType
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                oneImageType -> OneImageHolder(
                    RvItemDslrCameraIntroduceOneImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                topType -> TopInfoHolder(
                    RvItemDslrCameraIntroTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> TwoImageHolder(
                    RvItemDslrCameraIntroduceTwoImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is OneImageHolder -> {
                    val imagePos = position - 1

                    holder.binding.apply {
                        val params = root.layoutParams as ViewGroup.MarginLayoutParams
                        // Only the last row gets the bottom margin; other rows reset it to 0,
                        // because a recycled holder may still carry the margin from an earlier
                        // bind.
                        if (imagePos == picGroups.size - 1) {
                            params.bottomMargin = bottomMargin
                        } else {
                            params.bottomMargin = 0
                        }
                        root.layoutParams = params

                        val imagePath = picGroups[imagePos][0]

                        Glide.with(ivImage).load(imagePath).into(ivImage)

                        // Takes the index of the first equal path in allPicPaths, so duplicate
                        // paths all map to their earliest occurrence.
                        var index = -1
                        for ((i, path) in allPicPaths.withIndex()) {
                            if (TextUtils.equals(path, imagePath)) {
                                index = i
                                break
                            }
                        }
                        root.setOnClickListener(PhotoClickListener(page, index, this@IntroPhotoAdapter))
                    }

                }
                is TwoImageHolder -> {
                    val imagePos = position - 1
                    holder.binding.apply {
                        val params = root.layoutParams as ViewGroup.MarginLayoutParams
                        if (imagePos == picGroups.size - 1) {
                            params.bottomMargin = bottomMargin
                        } else {
                            params.bottomMargin = 0
                        }
                        root.layoutParams = params

                        val imagePath0 = picGroups[imagePos][0]
                        val imagePath1 = picGroups[imagePos][1]

                        Glide.with(iv1).load(imagePath0).into(iv1)

                        var index = -1
                        for ((i, path) in allPicPaths.withIndex()) {
                            if (TextUtils.equals(path, imagePath0)) {
                                index = i
                                break
                            }
                        }
                        // The two images use different listener classes; iv2's SwitchClickListener
                        // with type 0 sends the same preview action as PhotoClickListener, with
                        // the index of imagePath1.
                        iv1.setOnClickListener(LightItemClickListener(page, index, this@IntroPhotoAdapter, 1))

                        Glide.with(iv2).load(imagePath1).into(iv2)

                        index = -1
                        for ((i, path) in allPicPaths.withIndex()) {
                            if (TextUtils.equals(path, imagePath1)) {
                                index = i
                                break
                            }
                        }
                        iv2.setOnClickListener(SwitchClickListener(page, index, this@IntroPhotoAdapter, 0))
                    }
                }
                is TopInfoHolder -> {
                    holder.binding.apply {
                        val newParams = clTop.layoutParams
                        // The header height is 0.357 of topHeight, truncated, so a topHeight of
                        // 1000 gives 357. The params object is changed in place, which is why
                        // requestLayout is needed to apply it.
                        newParams.height = (topHeight * 0.357).toInt()
                        clTop.requestLayout()

                        val cameraBean = cameraBean
                        // Camera ids 9 and 15 move ivCameraColor sideways by changing its
                        // constraint bias; reassigning layoutParams makes the view lay out again
                        // with the new bias.
                        if (cameraBean.cameraId == 9) {
                            val constraintSet = ivCameraColor.layoutParams as ConstraintLayout.LayoutParams
                            constraintSet.horizontalBias = 0.79F
                            ivCameraColor.layoutParams = constraintSet
                        } else if (cameraBean.cameraId == 15) {
                            val constraintSet = ivCameraColor.layoutParams as ConstraintLayout.LayoutParams
                            constraintSet.horizontalBias = 0.82F
                            ivCameraColor.layoutParams = constraintSet
                        }

                        // The rest of the header setup is posted to run after this bind returns,
                        // and the holder, adapter, page and camera are passed along to it.
                        root.post(DispatchRunnable(2, holder, this@IntroPhotoAdapter, page, cameraBean))
                    }
                }
            }
        }
    }

    class IntroItemHolder(val binding: LayoutDslrCameraIntroduceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }

    }

    class OneImageHolder(val binding: RvItemDslrCameraIntroduceOneImageBinding) : RecyclerView.ViewHolder(binding.root)
    class TwoImageHolder(val binding: RvItemDslrCameraIntroduceTwoImageBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }
    }

    class TopInfoHolder(val binding: RvItemDslrCameraIntroTopBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }
    }
}
