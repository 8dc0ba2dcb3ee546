package adgather

/** The gathering of an ad object's fields ([com.b.w.core.detail.GatherEntry.gather]) under the name the parser entry calls. */
typealias ParserUtils = com.b.w.core.detail.GatherEntry
