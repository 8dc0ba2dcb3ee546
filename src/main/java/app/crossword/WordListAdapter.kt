/*
 * Shows each string as one row in a list, putting it in the row's word text and passing taps on
 * that row to the shared item click listener with the same string.
 */
package app.crossword

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.BaseBindingAdapter
import app.crossword.databinding.WordItemBinding

class WordListAdapter(context: Context) : BaseBindingAdapter<String, WordItemBinding>(context) {
    override fun inflateBinding(parent: ViewGroup, viewType: Int): WordItemBinding {
        return WordItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: WordItemBinding, data: String) {
        viewBinding.word.text = data
        // If no itemClickListener is set, the safe call makes a tap do nothing.
        viewBinding.root.setOnClickListener { itemClickListener?.onItemClick(data) }
    }
}
