/*
 * Holds one FilterTree, built from a Builder and registered with the logger registry by install,
 * and lets its flags be changed afterwards. The Builder's defaults are both flags off, an empty
 * tag and suffix, and data and log paths under the device data directory. install reads only the
 * two flags.
 */
package logging

import android.os.Environment
import logging.Logger
import app.text2.StringDecoder

object LogConfig {

    /**
     * Set only by install. Calling install again replaces this reference and adds another tree to
     * the registry.
     */
    lateinit var filterTree: FilterTree

    fun install(builder: Builder) {
        filterTree = FilterTree(builder.printable, builder.writeable)
        Logger.Registry.add(filterTree)
    }

    fun setPrintable(printable: Boolean) {
        // Before install, this setter does nothing instead of throwing on the uninitialized
        // lateinit field.
        if (::filterTree.isInitialized) {
            filterTree.printable = printable
        }
    }

    fun setWriteable(writeable: Boolean) {
        if (::filterTree.isInitialized) {
            filterTree.writeable = writeable
        }
    }

    class Builder {

        @JvmField
        var printable: Boolean = false
        @JvmField
        var writeable: Boolean = false
        /**
         * Computed when the Builder is created, so the data directory is read at construction
         * time.
         */
        @JvmField
        var dataPath: String = Environment.getDataDirectory().absolutePath + StringDecoder.decode("", "")
        @JvmField
        var logPath: String = Environment.getDataDirectory().absolutePath + StringDecoder.decode("", "")
        @JvmField
        var tag: String = ""
        @JvmField
        var fileSuffix: String = ""

        fun getLogPath(): String {
            return logPath
        }

        fun getDataPath(): String {
            return dataPath
        }

        fun getTag(): String {
            return tag
        }

        fun getPrintable(): Boolean {
            return printable
        }

        fun getFileSuffix(): String {
            return fileSuffix
        }

        fun getWriteable(): Boolean {
            return writeable
        }

        fun setLogPath(logPath: String) {
            this.logPath = logPath
        }

        fun setDataPath(dataPath: String) {
            this.dataPath = dataPath
        }

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun setPrintable(printable: Boolean) {
            this.printable = printable
        }

        fun setFileSuffix(fileSuffix: String) {
            this.fileSuffix = fileSuffix
        }

        fun setWriteable(writeable: Boolean) {
            this.writeable = writeable
        }
    }
}
