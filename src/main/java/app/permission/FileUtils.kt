/*
 * Helpers for copying a regular file, deleting a file by File or by path string, and handing a
 * file to another app through an Intent. copyFile writes through byte streams and turns any
 * exception into a logged false result. deletePath checks its string and then delegates to
 * deleteFile. openFile builds an Intent carrying the file's Uri with a data type picked from the
 * path, then starts an activity.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream


object FileUtils {
    /**
     * Lets Java callers use FileUtils.copyFile directly instead of going through INSTANCE.
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean {
        try {
            // Returns false without touching dest when src is missing, unreadable or not a regular
            // file, such as a directory.
            if (src.exists() && src.canRead() && src.isFile) {
                if (!dest.parentFile.exists())
                    dest.parentFile.mkdir()


                // With overWrite false an existing dest is kept and the result is false; with true
                // it is deleted first, so the copy starts from an empty file.
                if (dest.exists() && !overWrite)
                    return false
                if (dest.exists() && overWrite)
                    dest.delete()

                val inChannel = FileInputStream(src)
                val outChannel = FileOutputStream(dest)
                val bytes = ByteArray(1024)
                var len = 0
                // read returns -1 at the end, so the loop stops there; a 2500-byte file takes
                // reads of 1024, 1024 and 452 bytes.
                while (inChannel.read(bytes).also { len = it } > 0) outChannel.write(bytes, 0, len)
                outChannel.close()
                inChannel.close()
                return true
            } else
                return false
        } catch (e: Exception) {
            // Any exception is logged with both absolute paths and reported as false, the same
            // result as a rejected source.
            Logger.e("", "Copy file: src = ${src.absolutePath}, dest = ${dest.absolutePath} failed", e)
            return false
        }
    }


    /**
     * Deletes file
     */
    fun deleteFile(file: File?): Boolean {
        if (file != null)
            // A missing file counts as success, and a regular file counts only if delete succeeds;
            // a directory or a null file gives false.
            if (!file.exists() || (file.isFile && file.delete()))
                return true

        return false
    }


    fun deletePath(path: String?): Boolean {
        // A null, empty or whitespace-only path returns false without building a File.
        if(path != null && !path.isBlank())
            return deleteFile(File(path))


        return false
    }


    fun openFile(context: Context, url: File) {
        var uri = Uri.fromFile(url)

        var i = Intent("")
        // The data type is chosen by what the path contains, with a fallback when nothing matches
        if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if (url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else if(url.toString().contains(""))
            i.setDataAndType(uri, "")
        else
            i.setDataAndType(uri, "")

        // Needed when context is not an Activity, since starting an activity from such a context
        // requires a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception from startActivity is caught and dropped, so the method returns normally
        // either way.
        try {
            context.startActivity(i)
        } catch (e: Exception) { }
    }

}
