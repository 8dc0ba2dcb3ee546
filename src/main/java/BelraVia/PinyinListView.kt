/*
 * Lists the letters A to Z, one string each, vertically through StringBindingAdapter.
 */
package BelraVia

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flight.adapter.StringBindingAdapter

/** The list of pinyin initials A–Z that [PinyinFragment] shows (the station picker's letter index). */
class PinyinListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Nothing shows until this runs; it sets both the layout manager and the adapter, and each
     * call replaces the previous ones.
     */
    fun setupAdapter() {
        layoutManager = LinearLayoutManager(context)
        adapter = StringBindingAdapter(context).apply { addAll(('A'..'Z').map { it.toString() }) }
    }
}
