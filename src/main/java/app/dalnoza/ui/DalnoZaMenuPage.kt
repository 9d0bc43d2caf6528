package app.dalnoza.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.edit.opHistory.OpManager2
import app.mode.BaseDrateTecView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensMnDalnoZaNormalBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneLightParamItemBinding

/** The lens flare edit menu over a [DalnoZaPanel]: one tab per adjustable parameter. */
class DalnoZaMenuPage : BaseDrateTecView<DalnoZaPanel>() {
    var binding: PageEditSecondLevelMenuLensMnDalnoZaNormalBinding? = null
    private val tabAdapter = ParamTabAdapter(this)

    override fun createView(root: FrameLayout): View {
        binding?.let { return it.root }
        val b = PageEditSecondLevelMenuLensMnDalnoZaNormalBinding.inflate(LayoutInflater.from(root.context), root, true)
        binding = b
        b.rvTab.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvTab.adapter = tabAdapter
        val click = CameraAlbumClickListener(this, 15)
        b.ivCancel.setOnClickListener(click)
        b.ivDone.setOnClickListener(click)
        b.btnReset.setOnClickListener(click)
        return b.root
    }

    override fun attachTo(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun handleEvent(event: Event, page: DalnoZaPanel) {
        tabAdapter.notifyDataSetChanged()
    }

    /** The parameter tabs; a tab click selects its parameter (CameraAlbumActionClickListener 15). */
    class ParamTabAdapter(val menuPage: DalnoZaMenuPage) : RecyclerView.Adapter<ParamTabAdapter.ParamViewHolder>() {
        override fun getItemCount(): Int = menuPage.page?.getTabs()?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
            val itemBinding = RecycleItemEditBottomTuneLightParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ParamViewHolder(this, itemBinding)
        }

        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            val panel = menuPage.page ?: return
            val item = panel.getTabs()[position]
            holder.itemBinding.tvName.setText(item.nameResId)
            holder.itemBinding.root.isSelected = panel.selectedParam == item.type
            holder.itemBinding.root.setOnClickListener(CameraAlbumActionClickListener(holder, 15))
        }

        class ParamViewHolder(val adapter: ParamTabAdapter, val itemBinding: RecycleItemEditBottomTuneLightParamItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }

    companion object {
        /** Done commits the edit, cancel reverts the stack show2 pushed, reset restores the defaults. */
        @JvmStatic
        fun onBottomButtonClick(menu: DalnoZaMenuPage, view: View) {
            val panel = menu.page ?: return
            val b = menu.binding ?: return
            when (view) {
                b.ivDone -> panel.finishEdit()
                b.ivCancel -> {
                    (panel.modelProvider.get().opManager as OpManager2).revertStack()
                    panel.hide()
                }
                b.btnReset -> panel.resetToDefault()
            }
        }
    }
}
