/*
 * Immutable coin count, with data-class equality, copy and component functions.
 */
package app.money

data class RewardMessage(val coinNum: Int)
