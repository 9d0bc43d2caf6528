/*
 * Shares one click class between two unrelated callers, with type choosing how owner and data are
 * cast. Type 0 opens the filter image preview as PhotoClickListener does; any other type passes
 * the click to a filter category adapter's item listener.
 */
package app.camera.dslrintro

import android.view.View
import app.lut.FilterCategoryAdapter
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PreviewAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel

class SwitchClickListener(
    private val owner: Any,
    private val position: Int,
    private val data: Any,
    private val type:Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        // If type doesn't match the objects passed in, the casts fail with ClassCastException.
        when(type){
            0 -> {
                val page = owner as DslrIntroPage
                val index = position
                val pagePhotoAdapter = data as DslrIntroPage.IntroPhotoAdapter
                page.viewModel.dispatchStyleSettingAction(PreviewAction.ShowFilterImagePreviewAction(index, pagePhotoAdapter.allPicPaths))
            }
            else -> {
                val vm = owner as FilterCategoryAdapter.FilterCategoryViewHolder
                val index = position
                val bean = data as _2ndLMenuTuneFilterCategoryConfigModel
                val adapter = vm.adapter
                // Does nothing when the adapter has no onItemClickListener set.
                adapter.onItemClickListener?.onItemClick(index, bean)
            }
        }
    }
}
