package app.flop

/** A card's animation state: at rest, wobbling to invite a tap, to be flipped, flipping. */
enum class FlopState { STILLNESS, STANDBY, FLOP, RUNNING }
