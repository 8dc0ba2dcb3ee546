package message

/** The plain toast style ([app.permission.DefaultToastStyle]) under the name RewardActivity's ad listeners pass. */
typealias Message2 = app.permission.DefaultToastStyle
