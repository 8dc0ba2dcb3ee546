/*
 * Hands out the logging.Logger writer for a tag; withTag is an alias of tag.
 */
package AdLogger

import logging.LogWriter

/** The log facade as the GDT S2S adapters (Java) import it: a writer per tag. */
object Logger {
    @JvmStatic
    fun tag(tag: String?): LogWriter = logging.Logger.tag(tag)

    @JvmStatic
    fun withTag(tag: String?): LogWriter = tag(tag)
}
