/*
 * Renders the new-resource list for the home page: the inner adapter reads rows straight from
 * NewResourcePopupState.items and fills each row's title, description, action label, preview image
 * and VIP badge. state is lateinit, so it must be set before the adapter is attached or asked for
 * its count. No notify call is made here when items change.
 */
package id

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageHomeNewResourceViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemHomeNewResourceBinding
import app.context.AppInfo
import app.entitlement.PayRecordManager
import scope.PrjFileHelper
import util2.FileUtils2

class NewResourceSection {

    lateinit var state: NewResourcePopupState
    var adapter: NewResourceAdapter? = null
    var binding: PageHomeNewResourceViewBinding? = null

    inner class NewResourceAdapter() :
        RecyclerView.Adapter<NewResourceAdapter.NewResourceViewHolder>() {

        inner class NewResourceViewHolder(val binding: RecycleItemHomeNewResourceBinding) : RecyclerView.ViewHolder(binding.root)

        /** The popup's state, for the item clicks that act on the home page. */
        fun controller(): NewResourcePopupState = state

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewResourceViewHolder {
            val binding = RecycleItemHomeNewResourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NewResourceViewHolder(binding)
        }

        /**
         * The count follows the shared list live, so it changes as soon as the state replaces its
         * items.
         */
        override fun getItemCount() = state.items.size

        // holder 从哪传过来的？
        // onCreateViewHolder 返回的
        override fun onBindViewHolder(holder: NewResourceViewHolder, position: Int) {
            val model =  state.items[position]
            bindItemData(model, holder.binding)
        }

        /**
         * binding here is the row's binding, which shadows the section's page binding field.
         */
        private fun bindItemData(model: NewResourceConfigModel2, binding: RecycleItemHomeNewResourceBinding) {
            binding.apply {
                tvTitle.text = PrjFileHelper.getLocalizedString(model.resourceTitle)
                tvDescribe.text = PrjFileHelper.getLocalizedString(model.resourceTitleTips)

                // The update label takes priority: a model with versionCode 120 on an app at 118
                // shows it even when pro.
                if (model.versionCode > AppInfo.getVersionCode()) {
                    tvUseBtn.text = App.instance.getString(R.string.all_update)
                } else if (model.pro) {
                    if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        tvUseBtn.text = App.instance.getString(R.string.common_use)
                    } else {
                        tvUseBtn.text = App.instance.getString(R.string.all_go_download)
                    }
                } else {
                    tvUseBtn.text = App.instance.getString(R.string.common_use)
                }

                // API 28 and above load the localized picture, and older versions load the static
                // thumbnail; FileUtils2 turns both into file paths.
                if(Build.VERSION.SDK_INT >= 28) {
                    val url = FileUtils2.getFilePath(PrjFileHelper.getLocalizedString(model.pictureUrl))
                    val glide = Glide.with(ivEffect)
                            .load(url)
                            .placeholder(R.drawable.placeholder_dn)
                    // Loading into the view through Glide.with(ivEffect) replaces any earlier
                    // request on a recycled row.
                    glide.into(ivEffect)
                }else {
                    val glide = Glide.with(ivEffect)
                        .load( FileUtils2.getFilePath(model.staticThumbnailUrl))
                        .placeholder(R.drawable.placeholder_dn)
                    glide.into(ivEffect)
                }

                ivVipLabel.apply {
                    setImageResource(R.drawable.pro_resource)
                    // The badge needs both the entitlement checked above and the model's
                    // showVipLabel flag.
                    visibility = if ((NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) && model.showVipLabel) View.VISIBLE else View.GONE
                }

                // 使用点
                tvUseBtn.setOnClickListener {
                }
            }
        }
    }
}
