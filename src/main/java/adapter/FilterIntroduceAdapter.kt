/*
 * Shows a fixed list of beans as full pages: onCreateViewHolder builds a fresh IntroduceView for
 * each holder and wraps it in a CardHolder, and onBindViewHolder hands that view the bean at the
 * row's position, so one view type serves every row.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lens2.IntroduceView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopEventDispatcher

/**
 * Pages of the filter shop's classification pager: one full-size introduce card per bean.
 */
class FilterIntroduceAdapter(private val beans: List<FilterIntroduceBean>) :
    RecyclerView.Adapter<FilterIntroduceAdapter.CardHolder>() {

    var filterShop: FilterShopEventDispatcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val view = IntroduceView<FilterIntroduceBean>(parent.context)
        // Both dimensions match the parent, so each card fills the whole page instead of wrapping
        // its content.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
        return CardHolder(view)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        holder.cardView.setIntroduceModel(beans[position])
    }

    override fun getItemCount(): Int = beans.size

    class CardHolder(val cardView: IntroduceView<FilterIntroduceBean>) : RecyclerView.ViewHolder(cardView)
}
