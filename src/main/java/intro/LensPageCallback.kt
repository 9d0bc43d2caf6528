/*
 * Keeps the intro panel's arrows and buttons in step with the page the user lands on. Each
 * selection first reads the presenter's binding and model and stops if either is null, then passes
 * the full bean list and position to model.addAll.
 */
package intro

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.databinding.PageEditIntroduceViewBinding

class LensPageCallback<T : IntroduceViewBean, S: IntroduceViewController<T>>(val presenter: IntroducePresenter<T, S>) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding: PageEditIntroduceViewBinding = presenter.binding ?: return
        val model: S = presenter.model ?: return
        val beanList: List<T> = model.all
        val nowBean: T = model.getItem(position)
        val id = nowBean.id
        model.addAll(position, beanList)
        // Both arrows are reset first, because the previous page may have hidden one.
        binding.ivLensBack.visibility = View.VISIBLE
        binding.ivLensNext.visibility = View.VISIBLE
        // With 5 beans, page 0 hides back and page 4 hides next; a single bean hides both.
        if (position == 0) {
            binding.ivLensBack.visibility = View.INVISIBLE
        }
        if (position == beanList.size - 1) {
            binding.ivLensNext.visibility = View.INVISIBLE
        }
        val isInPayRecord = model.contains(id)
        binding.cvUseNow.toggleVisibility(isInPayRecord)
        binding.cvVip.toggleVisibility(!isInPayRecord)
    }
}
