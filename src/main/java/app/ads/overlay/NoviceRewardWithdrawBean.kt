/*
 * Holds one reward entry: a drawable resource ID plus time and amount text, each with a default.
 */
package app.ads.overlay

import com.obnelia.mobile.ui.core.R

data class NoviceRewardWithdrawBean(

    var avater: Int = R.drawable.avatar,
    var receiveTime: String = "",
    var receiveAmount: String = ""
)
