/*
 * Builds and updates a camera overlay that pages through five flash modes in a ViewPager2, each
 * page showing a thumbnail, name, description and before/after compare view. bindView drives it
 * from CameraFlashIntroduceViewState: while show is true it inflates and wires the overlay once,
 * then on every call scrolls to the state's mode and refreshes the buttons; when show is false it
 * removes the overlay. Page clicks reach BelneZaCallbacks, which turn them into CameraViewModel
 * actions. Which buttons appear depends on whether the camera benefit or the vip item is active.
 */
package app.belneza

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumBannerList
import app.entitlement.PayRecordManager
import app.listener.ClickRouter
import app.listener.ClickRouter2
import app.listener.IndexedClickListener
import app.page.listener.ClickDispatcher
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.view.CompareView
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.ItemCameraFlashIntroduceBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFlashIntroduceViewBinding

class BelneZaView {

    /**
     * Set by each bindView call; bindItem reads showFlashMode from it, so bindView must run before
     * any page binds.
     */
    lateinit var state: CameraFlashIntroduceViewState
    /**
     * Never assigned here, so the caller must set it before any button fires, since
     * BelneZaCallbacks dispatch through it.
     */
    lateinit var viewModel: CameraViewModel
    /**
     * Page order of the pager: position p shows mode flashModes[p], e.g. position 3 is mode 4. The
     * same list is handed to the adapter.
     */
    val flashModes = listOf(2, 6, 7, 4, 3)
    /**
     * Non-null only while the overlay is attached to the container, and it doubles as the
     * inflated-once flag.
     */
    var binding: PageCameraOverlayFlashIntroduceViewBinding? = null
    var adapter: FlashModeAdapter? = null
    var hintShown = false

    fun bindView(container: ConstraintLayout, state: CameraFlashIntroduceViewState) {
        this.state = state
        if (state.show) {
            // Inflation and wiring happen once per attach; later bindView calls with show still
            // true only reposition and refresh.
            if (binding == null) {
                binding = PageCameraOverlayFlashIntroduceViewBinding.inflate(
                    LayoutInflater.from(container.context), container, true
                )
                val b = binding
                if (b != null) {
                    // The callbacks hold this view, so page clicks reach viewModel and hintShown
                    // through it.
                    val flashModeAdapter = FlashModeAdapter(flashModes, BelneZaCallbacks(this))
                    adapter = flashModeAdapter
                    b.viewPager.setAdapter(flashModeAdapter)
                    b.viewPager.registerOnPageChangeCallback(FlashPageListener(b, this))
                    b.indicatorView.setPageCount(flashModes.size)
                    b.btnCancel.setOnClickListener(ClickDispatcher(this, 21))
                }
            }
            // For example showFlashMode 4 gives index 3; a mode not in the list gives -1.
            val index = flashModes.indexOf(state.showFlashMode)
            // Posted to run later on the main thread rather than inside this bind; PendingAction
            // kind 0 calls setCurrentItem(index, true) with smooth scrolling.
            binding?.viewPager?.post(PendingAction(index, 0, this))
            val cancelBtn = binding?.btnCancel
            // Hidden when the user has the camera benefit or a valid vip item, the same check
            // under which updateButtons shows each page's own ivCancel instead.
            cancelBtn?.visibility = if (
                NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) View.GONE else View.VISIBLE
            // The count is flashModes.size, one per page. Payload 0 makes the payload bind
            // refresh only the buttons.
            val repeatCount = flashModes.size
            adapter?.notifyItemRangeChanged(0, repeatCount, 0)
        } else {
            // Removing the root detaches the overlay, and clearing binding makes the next show
            // inflate a fresh layout and adapter; hintShown is kept, so the hint does not replay.
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
        }
    }

    /**
     * Implemented by BelneZaCallbacks; the adapter calls it for page clicks and to request the
     * compare hint.
     */
    interface BelneZaListener {
        fun onCancel()
        fun onGotIt()
        fun onFlashModeSelected(flashMode: Int)
        fun showCompareHint(compareView: CompareView)
    }

    /**
     * Inner so its pages can read the enclosing state when deciding where to show the hint.
     */
    inner class FlashModeAdapter(
        val flashModes: List<Int>,
        val listener: BelneZaListener?
    ) : RecyclerView.Adapter<FlashModeViewHolder>() {

        override fun getItemCount(): Int = flashModes.size

        override fun onBindViewHolder(holder: FlashModeViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * Without payloads RecyclerView wants a full bind, so this falls back to bindItem; payload
         * values other than 0 are ignored.
         */
        override fun onBindViewHolder(holder: FlashModeViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                bindItem(holder, position)
                return
            }
            for (payload in payloads) {
                if (payload is Int && payload == 0) {
                    // position is the page index and maps directly into flashModes.
                    val realPos = position
                    updateButtons(holder, flashModes[realPos])
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlashModeViewHolder {
            val itemView = ItemCameraFlashIntroduceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FlashModeViewHolder(itemView)
        }

        /**
         * Full bind of one page: resources are picked by mode, buttons are set from the
         * entitlement check, and click targets are attached.
         */
        fun bindItem(holder: FlashModeViewHolder, position: Int) {
            val mode = flashModes[position]
            val row = holder.binding
            // Each when covers all five modes in flashModes, so the -1 fallback is reached only
            // for a mode outside that list.
            row.ivThumbnail.setImageResource(
                when (mode) {
                    2 -> R.mipmap.icon_camera_flash_normal
                    3 -> R.mipmap.icon_camera_flash_lowlight
                    4 -> R.mipmap.icon_camera_flash_people
                    6 -> R.mipmap.icon_camera_flash_food
                    7 -> R.mipmap.icon_camera_flash_portrait
                    else -> -1
                }
            )
            row.tvName.setText(
                when (mode) {
                    2 -> R.string.t_cameraio_flash_name_normal
                    3 -> R.string.t_cameraio_flash_name_lowlight
                    4 -> R.string.t_cameraio_flash_name_people
                    6 -> R.string.t_cameraio_flash_name_food
                    7 -> R.string.t_cameraio_flash_name_portrait
                    else -> -1
                }
            )
            row.tvDesc.setText(
                when (mode) {
                    2 -> R.string.t_cameraio_flash_desc_normal
                    3 -> R.string.t_cameraio_flash_desc_lowlight
                    4 -> R.string.t_cameraio_flash_desc_people
                    6 -> R.string.t_cameraio_flash_desc_food
                    7 -> R.string.t_cameraio_flash_desc_portrait
                    else -> -1
                }
            )
            // The original and effect images are the two sides of this mode's compare view.
            row.vCompare.setOriginalImage(
                if (mode == 2) R.mipmap.bg_compare_flash_d_magic_1 else {
                    when (mode) {
                        3 -> R.mipmap.bg_compare_flash_night_1
                        4 -> R.mipmap.bg_compare_flash_group_1
                        6 -> R.mipmap.bg_compare_flash_food_1
                        7 -> R.mipmap.bg_compare_flash_portrait_1
                        else -> -1
                    }
                }
            )
            val effectRes = when (mode) {
                2 -> R.mipmap.bg_compare_flash_d_magic_2
                3 -> R.mipmap.bg_compare_flash_night_2
                4 -> R.mipmap.bg_compare_flash_group_2
                6 -> R.mipmap.bg_compare_flash_food_2
                7 -> R.mipmap.bg_compare_flash_portrait_2
                else -> -1
            }
            row.vCompare.setEffectImage(effectRes)
            updateButtons(holder, mode)
            row.btnUnlock.setOnClickListener(ClickRouter(this, 23))
            row.btnUseNow.setOnClickListener(IndexedClickListener(mode, 2, this))
            // ItemClickAction kind 0 forwards mode to listener.onFlashModeSelected, which
            // dispatches the use action and then closes the overlay.
            row.tvUse.setOnClickListener(ItemClickAction(mode, 0, this))
            row.ivCancel.setOnClickListener(ClickRouter2(this, 21))
            // Only the page of the state's selected mode asks for the hint, and BelneZaCallbacks
            // plays it at most once.
            if (position == this@BelneZaView.flashModes.indexOf(state.showFlashMode)) {
                listener?.showCompareHint(row.vCompare)
            }
        }

        /**
         * Runs on full binds and on payload-0 refreshes, so an entitlement change shows up on the
         * next bindView without rebinding images.
         */
        fun updateButtons(holder: FlashModeViewHolder, mode: Int) {
            val unlocked = NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            val row = holder.binding
            // Unlocked users get btnUseNow and a per-page close; others get btnUnlock and tvUse,
            // alongside the overlay-level cancel that bindView shows for them.
            if (unlocked) {
                row.btnUseNow.visibility = View.VISIBLE
                row.btnUnlock.visibility = View.GONE
                row.tvUse.visibility = View.GONE
                row.ivCancel.visibility = View.VISIBLE
            } else {
                row.btnUseNow.visibility = View.GONE
                row.btnUnlock.visibility = View.VISIBLE
                row.tvUse.visibility = View.VISIBLE
                row.ivCancel.visibility = View.GONE
                // For example mode 7 selects tvUse and shows the continue text, while mode 2 or 6
                // shows the plain use text unselected.
                if (mode == 3 || mode == 4 || mode == 7) {
                    row.tvUse.isSelected = true
                    row.tvUse.setText(R.string.t_subs_iap_retain_continue)
                } else {
                    row.tvUse.isSelected = false
                    row.tvUse.setText(R.string.t_cameraio_flash_use)
                }
            }
        }
    }

    /**
     * Holds the row binding that bindItem and updateButtons write into.
     */
    inner class FlashModeViewHolder(val binding: ItemCameraFlashIntroduceBinding) : RecyclerView.ViewHolder(binding.root)
}
