package app.crossword

/** A level in the level strip: passed, being played, not reached yet. */
enum class CellStatus { ANSWERED, CURRENT, UNANSWERED }
