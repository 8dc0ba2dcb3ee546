package app.wallet.withdraw

/** Posted when a rewarded ad watched for a withdraw task has been reported. */
class RewardAdReportedMessage
