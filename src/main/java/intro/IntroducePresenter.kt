/*
 * Shows and hides an intro panel for a controller model S and keeps its buttons in step with that
 * model. On updateIntroduceView, a true model.shown makes it inflate the panel on first use, wire
 * its listeners and slide it up, then refresh the Use Now and Vip buttons and the top margin. A
 * false model.shown makes it slide the panel down, detach it and drop the binding. LensAdapter
 * feeds the model's pages to the ViewPager2, and LensPageCallback reads this presenter's binding
 * and model on each page change. A null binding marks the panel as not inflated.
 */
package intro

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import dispatch.TaskRunnable
import app.entitlement.PayRecordManager
import app.lens2.IntroduceView
import zebra.ZebraClickListener
import app.listener2.ViewClickDispatcher
import app.listener2.ViewClickListener
import app.watermark.ClickDispatcher
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion.EmptyClickListener
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageEditIntroduceViewBinding

/** Makes the view visible when [visible] is true, otherwise invisible; leaves it alone if already in that state. */
internal fun View.toggleVisibility(visible: Boolean) {
    // A GONE view counts as not INVISIBLE, so passing false turns it INVISIBLE and it takes up
    // layout space again.
    if (visibility != View.VISIBLE && visible) {
        visibility = View.VISIBLE
    } else if (visibility != View.INVISIBLE && !visible) {
        visibility = View.INVISIBLE
    }
}

class IntroducePresenter<T : IntroduceViewBean, S : IntroduceViewController<T>> {
    /**
     * While null, updateIntroduceView returns at once and the adapter reports zero pages.
     */
    var model: S? = null
    /**
     * Set on the first shown update and cleared on a hidden one; while null, the next shown update
     * inflates and slides in a new panel.
     */
    var binding: PageEditIntroduceViewBinding? = null
    /**
     * Recreated with each new binding.
     */
    var adapter: LensAdapter? = null

    fun updateIntroduceView(parent: ViewGroup?) {
        val model: S = model ?: return
        // The show path runs on every shown update; only the block below is limited to the first
        // one.
        if (model.shown) {
            var binding = binding
            if (binding == null) {
                // Parent must be non-null here, because the first shown update inflates into it
                // and attaches the panel to it.
                val context = parent!!.context
                binding = PageEditIntroduceViewBinding.inflate(LayoutInflater.from(context), parent, true)
                this.binding = binding
                // A clickable root consumes touches, so they do not fall through to views under
                // the panel.
                binding.root.isClickable = true
                adapter = LensAdapter()
                // Keeps one page on each side of the current one built.
                binding.vpLensIntroduce.offscreenPageLimit = 1
                binding.vpLensIntroduce.adapter = adapter
                // Lets neighbouring pages draw into the pager's padding instead of being cut off.
                binding.vpLensIntroduce.clipToPadding = false
                binding.vpLensIntroduce.setOnClickListener(EmptyClickListener())
                binding.vBlankSpace.setOnClickListener(ZebraClickListener(this, 28))
                binding.vpLensIntroduce.registerOnPageChangeCallback(LensPageCallback(this))
                binding.cvUseNow.setOnClickListener(ViewClickDispatcher(this, 25))
                binding.cvVip.setOnClickListener(ViewClickListener(this, 23))
                binding.ivLensNext.setOnClickListener(com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.ClickDispatcher(this, 29))
                binding.ivLensBack.setOnClickListener(ClickDispatcher(this, 26))
                binding.ivLensStore.setOnClickListener(app.clicklistener.ClickDispatcher(this, 28))
                val model2: S? = this.model
                if (model2 != null) {
                    val isEmpty = model2.isEmpty
                    binding.ivLensStore.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    binding.ivLensBack.visibility = View.VISIBLE
                    binding.ivLensNext.visibility = View.VISIBLE
                    binding.clUse.visibility = View.VISIBLE
                    // The panel starts a full real screen height below its place and moves to 0 in
                    // 400 ms. On a 2400 px screen it slides from 2400 to 0. This runs only on
                    // inflation, so later updates do not animate again.
                    val height = ScreenUtil.getRealScreenHeight().toFloat()
                    val animatorSet = AnimatorSet()
                    val animators = arrayOf(
                        ObjectAnimator.ofFloat(binding.clLensIntroduce, "translationY", height, 0f)
                    )
                    animatorSet.playTogether(*animators)
                    animatorSet.duration = 400L
                    animatorSet.start()
                }
            }
            // With a current bean, exactly one of Use Now or Vip shows, chosen by whether the
            // model contains the bean's id.
            val nowBean: T? = model.current
            if (null != nowBean) {
                // post runs the task later on the pager's UI thread queue, after this update
                // returns.
                binding.vpLensIntroduce.post(TaskRunnable(20, this, nowBean))
                val id = nowBean.id
                val isBought = model.contains(id)
                binding.cvUseNow.toggleVisibility(isBought)
                binding.cvVip.toggleVisibility(!isBought)
            } else {
                // Without a current bean, either the new-user camera benefit or a valid "vip" pay
                // record is enough to show Use Now instead of Vip.
                var hasValidEntitlement = NewUserBenefitManager.isCameraBenefitActive()
                if (hasValidEntitlement || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    hasValidEntitlement = true
                }
                binding.cvUseNow.toggleVisibility(hasValidEntitlement)
                binding.cvVip.toggleVisibility(!hasValidEntitlement)
            }
            // The cast assumes the panel sits in a ConstraintLayout. model.size becomes the top
            // margin in pixels on every shown update, so a size of 120 gives a 120 px margin.
            val data = binding.clLensIntroduce.layoutParams as ConstraintLayout.LayoutParams
            val margin = model.size

            data.topMargin = margin
            binding.clLensIntroduce.layoutParams = data
            binding.clLensIntroduce.requestLayout()
        } else {
            // Hiding does nothing if the panel was never inflated.
            val binding = binding
            if (binding != null) {
                if (parent != null) {
                    // Slide the panel out of the screen, then detach it from the parent.
                    val rootView: View = binding.root
                    val resources = App.instance.resources
                    val bottomPadding = resources.getDimensionPixelSize(2131165991)
                    // The panel slides from 0 down to screen height minus a bottom dimension. For
                    // example, 2400 minus 200 gives 2200.
                    val targetValue = ScreenUtil.getRealScreenHeight() - bottomPadding
                    val height = 0.0f.toFloat()
                    val animatorSet = AnimatorSet()
                    val animators = arrayOf(
                        ObjectAnimator.ofFloat(binding.clLensIntroduce, "translationY", height, targetValue.toFloat())
                    )
                    animatorSet.playTogether(*animators)
                    animatorSet.setDuration(400).start()
                    // The listener is added right after start, while the 400 ms run is still
                    // going, so its end callback still fires.
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            // The root and the parent are captured locally because this.binding is
                            // already null by the time the animation ends.
                            parent.removeView(rootView)
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                // The binding is cleared at once, not at animation end, so it is also dropped when
                // parent is null and nothing is removed.
                this.binding = null
            }
        }
    }

    inner class LensAdapter() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // Reads the count live from the model, so the page count follows the current model.
            return model?.count ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates LensViewHolder.
            holder as IntroducePresenter<T, S>.LensAdapter.LensViewHolder
            val controller = model
            if (controller != null) {
                val bean: T = controller.getItem(position)
                val cardView: IntroduceView<T> = holder.cardView
                cardView.setIntroduceModel(bean)
                // A new listener is set on each bind, since a holder is reused for other
                // positions.
                cardView.listener = IntroduceListener(holder)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val cardView: IntroduceView<T> = IntroduceView<T>(context)
            return LensViewHolder(cardView)
        }

        inner class LensViewHolder(val cardView: IntroduceView<T>) : RecyclerView.ViewHolder(cardView) {
            init {
                // MATCH_PARENT on both sides, because ViewPager2 requires its pages to fill the
                // pager.
                cardView.layoutParams = RecyclerView.LayoutParams(-1, -1)
            }
        }
    }

    /** A page swiped down closes the intro, as the close of the other intro panels does. */
    inner class IntroduceListener(val holder: LensAdapter.LensViewHolder) : IntroduceView.IntroduceListener<T> {
        override fun onItemSwiped(bean: T?) {
            // The swiped bean is ignored, and nothing happens when the model is null.
            model?.hideTip()
        }

        // The card view never reports a picture tap here.
        override fun onPictureSelected(position: Int, bean: IntroduceViewBean?) {
        }
    }
}
