package events

/** Posted on the bus when a dialog flow step is done; the reward dialog listens for it. */
class DialogEvent
