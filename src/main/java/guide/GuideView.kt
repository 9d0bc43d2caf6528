/*
 * Holds the bindings, view model and page indicators for a two-step guide, and supplies a
 * RecyclerView adapter that renders those steps. The adapter's item count is the length of steps,
 * and each bound item takes its picture and description from the step at its position. Each view
 * holder wires its next button once, when it is created, to a ViewClickListener built with kind 4,
 * the holder and this GuideView.
 */
package guide

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.page.guide.GuideState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.BaseGuideViewBinding
import com.weltetec.depthEditor.databinding.RecyclerItemGuideViewBinding
import listeners.ViewClickListener

class GuideView {
    var binding: BaseGuideViewBinding? = null

    var viewModel: CameraViewModel? = null

    var indicators: ArrayList<ImageView>? = null

    val steps: List<GuideState.PageItem> = listOf(
        GuideState.PageItem(2131232527, 2131888905),
        GuideState.PageItem(2131232529, 2131888907)
    )

    inner class GuidePagerAdapter : RecyclerView.Adapter<GuidePagerAdapter.GuideViewHolder>() {
        inner class GuideViewHolder(
            val binding: RecyclerItemGuideViewBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            init {
                binding.tvNext.setOnClickListener(ViewClickListener(4, this, this@GuideView))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
            val itemBinding = RecyclerItemGuideViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return GuideViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
            val binding = holder.binding
            // The first check wins. With the two steps here, position 0 gets the first label and
            // position 1, being itemCount - 1, gets the last, so the middle label is never shown.
            binding.tvNext.setText(
                if (position == 0) "开始" else if (position == itemCount - 1) "结束" else "继续"
            )
            val pageItem = steps.get(position)
            binding.ivPic.setImageResource(pageItem.picResId)
            binding.tvDesc.setText(pageItem.descResId)
        }

        override fun getItemCount(): Int {
            return steps.size
        }
    }
}
