/*
 * Lists station beans in a RecyclerView, with an optional header row at position 0. Rows are
 * grouped under initial letters: a row's subtitle shows its letter only when that letter differs
 * from the previous bean's, so each run of equal letters gets one label. The letter comes from the
 * pinyin of the city name, except that names with either of two decoded prefixes get a fixed
 * decoded label. Tapping a row passes its bean to the listener.
 */
package app.flight.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.OnItemClickListener
import app.text2.StringDecoder as Strings
import app.train.TrainStationDateBean
import BelraVia.PinyinInitial
import com.b.w.mobile.ui.ui_train.R

class ItemListAdapter(
    private val items: List<TrainStationDateBean?>,
    private val headerView: View?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnItemClickListener<TrainStationDateBean>? = null



    var prefix: String = ""

    fun setOnItemClickListener(onListItemClickListener: OnItemClickListener<TrainStationDateBean>?) {
        listener = onListItemClickListener
    }

    override fun getItemCount(): Int {
        // The header counts as one extra row, so 10 beans plus a header give 11.
        return items.size + if (headerView == null) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is a header, and only when headerView exists.
        return if (position == 0 && headerView != null) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // 只有存在头部视图时才需要减去头部所占的位置
            val itemPosition = if (headerView == null) position else position - 1
            // With a header, adapter position 3 maps to items[2].
            val item = items[itemPosition]

            // 隐藏副文本
            holder.subtitleView.visibility = View.GONE
            // 设置主文本
            holder.titleView.text = item?.cityName

            // 获取当前项的首字母
            val currentInitial = if (item?.cityName?.startsWith(Strings.decode("", "")) == true) {
                Strings.decode("", "")
            } else if (item?.cityName?.startsWith(Strings.decode("", "")) == true) {
                Strings.decode("", "")
            } else {
                item?.cityName?.let { PinyinInitial.firstPinyinLetter(it) }
            }

            // 判断是否显示首字母
            val shouldShowInitial = itemPosition == 0 || items.getOrNull(itemPosition - 1)?.let {
                val previousInitial =
                    if (!it.cityName.startsWith(Strings.decode("", "")) && !it.cityName.startsWith(Strings.decode("", ""))) {
                        PinyinInitial.firstPinyinLetter(it.cityName)
                    } else {
                        Strings.decode("", "")
                    }
                previousInitial != currentInitial
            } ?: true

            // Rows are recycled, so the subtitle is first set to GONE above. Without that, a
            // reused row would keep a letter from an earlier bind.
            if (shouldShowInitial) {
                holder.subtitleView.visibility = View.VISIBLE
                holder.subtitleView.text = currentInitial
            }

            // 设置点击事件
            holder.container.setOnClickListener { view ->
                item?.let {
                    // Taps on a null bean do nothing.
                    listener?.onItemClick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            // This branch only runs for TYPE_HEADER, which getItemViewType returns only when
            // headerView is non-null.
            HeaderViewHolder(headerView!!)
        } else {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.AAt236t8ttt, parent, false)
            ItemViewHolder(view)
        }
    }

    internal class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Finds the title, letter and clickable container views once for each inflated row.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.Bi3iiiB985i)
        val subtitleView: TextView = itemView.findViewById(R.id.Bj3jj697jjB)
        val container: View = itemView.findViewById(R.id.An3n829nAnn)
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
