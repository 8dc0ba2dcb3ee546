package permission

/** The toast style an ad error is reported with (the toast helpers take it and need none). */
enum class AdErrors { DEFAULT }
