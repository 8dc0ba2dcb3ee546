/*
 * A logger tree whose output depends on a mutable printable flag. The writeable flag is stored and
 * exposed but is not read by log here.
 */
package logging

import logging.Logger

class FilterTree constructor(

    @JvmField
    var printable: Boolean,

    @JvmField
    var writeable: Boolean

) : Logger.BaseLogger() {

    /**
     * When printable is false the entry is dropped; otherwise the base logger handles it
     * unchanged.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (printable) {
            super.log(priority, tag, message, t)
        }
    }

    /**
     * 是否可以输出日志
     */
    fun isPrintable(): Boolean {
        return printable;
    }

    /**
     * 是否写入文件
     */
    fun isWriteable(): Boolean {
        return writeable;
    }

    /**
     * 设置是否输出日志，若为false，则不输出日志
     */
    fun setPrintable(printable: Boolean) {
        this.printable = printable;
    }

    /**
     * 设置是否写入文件
     */
    fun setWriteable(writeable: Boolean) {
        this.writeable = writeable;
    }

    fun discardLog(priority: Int, tag: String?, message: String?, t: Throwable?) {

    }
}
