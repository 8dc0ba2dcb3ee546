package events

/** Posted on the event bus when CashDialog closes after its reward (after the RewardMessage with the coins). */
class RewardSucceedMessage
