/*
 * Holds the camera filter introduce state, view model and binding, and supplies an adapter that
 * shows one introduce view per bean in state.branoViaBeanList. The adapter reads that list on
 * every count and bind, so state must be assigned before the adapter is used, or the lateinit
 * access throws. Each bound view gets a listener that sends its gestures to viewModel, which must
 * also be assigned by then.
 */
package app.lanlarex

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lens2.IntroduceView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding

class FilterIntroducePage {
    lateinit var state: CameraFilterIntroduceViewState
    lateinit var viewModel: CameraViewModel2
    @JvmField
    var binding: PageCameraFilterIntroduceBinding? = null
    @JvmField
    var adapter: FilterIntroduceAdapter? = null

    /** Collected while the camera overlay is started; the overlay state collector binds this page's state, so nothing more is done here. */
    suspend fun observe(container: ViewGroup) {
    }

    inner class FilterIntroduceAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = IntroduceView<FilterIntroduceBean>(parent.context)
            return ContentHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ContentHolder
            // The bean is taken by position from the current state's list, the same list
            // getItemCount sizes.
            val bean = state.branoViaBeanList[position]
            viewHolder.contentView.setIntroduceModel(bean)
            // A new listener is set on each bind and replaces whatever listener a recycled view
            // held.
            viewHolder.contentView.setListener(FilterIntroduceListener(this@FilterIntroducePage))
        }

        override fun getItemCount(): Int {
            return state.branoViaBeanList.size
        }

        inner class ContentHolder(itemView: IntroduceView<FilterIntroduceBean>) :
            RecyclerView.ViewHolder(itemView) {

            @JvmField
            val contentView: IntroduceView<FilterIntroduceBean>

            init {
                contentView = itemView
                // MATCH_PARENT in both directions makes each item fill the whole list area.
                contentView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }
        }
    }
}
