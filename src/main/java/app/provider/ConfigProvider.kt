/*
 * Registers a content provider whose only job is to store its Context in the shared holder when
 * the provider is created. Every data operation is a no-op: insert, query and getType return null,
 * and update and delete report zero rows.
 */
package app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.permission.AppContextHolder

class ConfigProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The provider's Context is available by the time onCreate runs, so the non-null assertion
        // is not expected to fail here.
        AppContextHolder.instance.setContext(context!!)
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null
}
