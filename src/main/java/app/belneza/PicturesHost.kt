package app.belneza

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.commonViews.ScaleImageView
import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * The full-screen viewer of an introduce item's pictures on the edit and home pages. open shows the
 * pictures in a pager at the tapped index, one scalable picture a page, as the camera's filter
 * image preview does; a tap on a picture closes it.
 */
class PicturesHost(val pageContext: BasePageContext<*>) {

    var dialog: Dialog? = null

    fun open(index: Int, paths: List<String>) {
        val activity = pageContext.getActivity() as? Activity ?: return
        dialog?.dismiss()
        val pager = ViewPager2(activity)
        pager.adapter = PicturesAdapter(this, ArrayList(paths))
        pager.setCurrentItem(index, false)
        val viewer = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        viewer.setContentView(pager)
        dialog = viewer
        viewer.show()
    }

    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    class PicturesAdapter(val host: PicturesHost, val paths: List<String>) :
        RecyclerView.Adapter<PicturesAdapter.PictureHolder>() {

        class PictureHolder(val imageView: ScaleImageView) : RecyclerView.ViewHolder(imageView)

        // ViewPager2 rejects pages that don't fill it, so each picture matches its parent.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureHolder {
            val imageView = ScaleImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PictureHolder(imageView)
        }

        override fun onBindViewHolder(holder: PictureHolder, position: Int) {
            holder.imageView.setImageUrlPath(paths[position])
            holder.imageView.setOnClickListener(CloseListener(host))
        }

        override fun getItemCount(): Int = paths.size
    }

    class CloseListener(val host: PicturesHost) : View.OnClickListener {
        override fun onClick(view: View) {
            host.close()
        }
    }
}
