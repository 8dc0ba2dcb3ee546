/*
 * Fills list rows for crossword levels: the base adapter calls inflateBinding to create a row's
 * views and bindItem to fill them from one LevelData. A reward level shows only its reward icon.
 * Other levels show the level number and a status icon, and their text colors follow the level's
 * CellStatus.
 */
package com.mobile.ui.crossword

import app.config.BaseBindingAdapter
import android.content.Context
import android.graphics.Color.parseColor
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.crossword.CellStatus
import app.crossword.CrossLevelData as LevelData
import databinding.ItemCrosswordNumberBinding
import app.text2.StringDecoder

class CrosswordNumberAdapter(

	context: Context

) : BaseBindingAdapter<LevelData, ItemCrosswordNumberBinding>(context) {

	override fun bindItem(
		viewBinding: ItemCrosswordNumberBinding,
		data: LevelData
	) {
		// Reward and non-reward levels toggle opposite views, and all three are set on every bind
		// so no earlier visibility carries over.
		viewBinding.statusText.visibility = if (data.reward) GONE else VISIBLE
		viewBinding.numberText.visibility = if (data.reward) GONE else VISIBLE
		viewBinding.rewardIcon.visibility = if (data.reward) VISIBLE else GONE
		viewBinding.numberText.setText(data.levelInt.toString())
		// Levels of three or more digits, such as 100, get textSizeLarge, while 99 and below get
		// textSizeSmall; sizes are passed as pixels because getDimension already returns pixel
		// values.
		if (data.levelInt >= 100) {
			viewBinding.numberText.setTextSize(
				COMPLEX_UNIT_PX,
				context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.textSizeLarge)
			)
		} else {
			viewBinding.numberText.setTextSize(
				COMPLEX_UNIT_PX,
				context.resources.getDimension(com.obnelia.mobile.ui.core.R.dimen.textSizeSmall)
			)
		}
		// Each known status sets its own icon and both text colors; any other status leaves the
		// icon and colors as they were.
		when (data.levelStatus) {
			CellStatus.ANSWERED -> {
				viewBinding.statusIcon.setImageResource(R.drawable.answered)
				viewBinding.numberText.setTextColor(
					parseColor(StringDecoder.decode("", ""))
				)
				viewBinding.statusText.setTextColor(parseColor(StringDecoder.decode("", "")))
			}
			CellStatus.CURRENT -> {
				viewBinding.statusIcon.setImageResource(R.drawable.current)
				viewBinding.numberText.setTextColor(
					parseColor(StringDecoder.decode("", ""))
				)
				viewBinding.statusText.setTextColor(parseColor(StringDecoder.decode("", "")))
			}
			CellStatus.UNANSWERED -> {
				viewBinding.statusIcon.setImageResource(R.drawable.unanswered)
				viewBinding.numberText.setTextColor(
					parseColor(StringDecoder.decode("", ""))
				)
				viewBinding.statusText.setTextColor(parseColor(StringDecoder.decode("", "")))
			}
			else -> {}
		}

	}

	override fun inflateBinding(
		parent: ViewGroup,
		viewType: Int
	): ItemCrosswordNumberBinding {
		// With attachToParent false the returned view is not added to parent, which only supplies
		// layout params.
		return ItemCrosswordNumberBinding.inflate(
			LayoutInflater.from(context), parent, false
		)
	}

}
