/*
 * Offers one static helper that writes the given array into an EditorInfo's contentMimeTypes
 * field; the array reference itself is stored, not a copy.
 */
package app.ime;

import android.view.inputmethod.EditorInfo;

public final class InputEditorInfo {
    public static void setContentMimeTypes(EditorInfo attribute, String[] value) {
        attribute.contentMimeTypes = value;
    }
}
