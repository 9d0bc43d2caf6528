/*
 * A generic ListAdapter that can show any ViewBinding layout. It calls the binding class's static
 * inflate(LayoutInflater, ViewGroup, boolean) method through reflection, then passes each bind to
 * a caller-supplied callback along with the binding, the current list and the position.
 */
package app.commonui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseBindingAdapter<T : ViewBinding, bean : Any>(
    val layoutClass: Class<T>,
    val bindCallback: (T, List<bean>, Int) -> Unit,
    diffCallback: DiffUtil.ItemCallback<bean> // 差异比较回调参数
) : ListAdapter<bean, BaseBindingAdapter<T, bean>.BindingViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // This throws if layoutClass has no static inflate with exactly this signature; passing
        // false leaves the view unattached so RecyclerView can add it itself.
        val binding = layoutClass
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as T
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // The callback receives the whole currentList rather than a single item, so it must index
        // the list by position itself.
        bindCallback(holder.binding, currentList, position)
    }

    inner class BindingViewHolder(val binding: T) : RecyclerView.ViewHolder(binding.root)
}
