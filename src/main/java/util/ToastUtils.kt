package util

/** The toast helper under the package RewardAdDialog2 names it in. */
typealias ToastUtils = app.permission.ToastUtils
