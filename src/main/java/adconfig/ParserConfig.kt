/*
 * Read at each initialize call, so set debug before starting the gatherer.
 */
package adconfig

/** The ad parser's settings: [debug] is handed to the gatherer when [adparser.AdParserInitializer] starts it. */
object ParserConfig {
    var debug = false
}
