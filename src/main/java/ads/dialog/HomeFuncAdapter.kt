/*
 * Fills card rows from HomeFuncData items through BaseBindingAdapter and reports each row tap to
 * an optional listener as the item's alias.
 */
package ads.dialog

import ads.dialog.databinding.HomeFuncItemBinding
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.permission.setGone
import app.permission.show

class HomeFuncAdapter(
    context: Context,
    val clickListener: OnFuncClickListener?
) : BaseBindingAdapter<HomeFuncData, HomeFuncItemBinding>(context) {

    override fun bindItem(viewBinding: HomeFuncItemBinding, data: HomeFuncData) {
        viewBinding.run {
            icon.setImageResource(data.funcIconRes)
            // A resource id of 0 means the row has no adorn. Rows are reused, so the else branch
            // must show the view again.
            if (data.funcAdornRes == 0) {
                adorn.setGone()
            } else {
                adorn.show()
                adorn.setImageResource(data.funcAdornRes)
            }
            title.text = data.funcTitle
            desc.text = data.funcDesc
            card.setCardBackgroundColor(data.bgColor)
            // Each bind replaces the row's click handler. If the listener is null, taps do
            // nothing.
            root.setOnClickListener {
                clickListener?.onFuncSelected(data.funcAlias)
            }
        }
    }

    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int
    ): HomeFuncItemBinding =
        HomeFuncItemBinding.inflate(LayoutInflater.from(context), parent, false)

}
