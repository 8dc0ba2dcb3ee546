/*
 * Every message goes under the tag "AdIdLog", this object's simple class name.
 */
package adid.api

import logging.Logger

/** The ad-id providers' log. */
object AdIdLog {
    fun log(message: Any) = Logger.tag(AdIdLog::class.java.simpleName).log(message)
}
