/*
 * Kotlin extensions that register a single-permission request launcher on an activity or fragment,
 * passing the granted flag to a callback, and launch it with a read or write permission string.
 */
package app.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.text2.StringDecoder

fun AppCompatActivity.registerActivityPermissionLauncher(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<String> {
    // The Activity Result API requires this registration to happen before the activity reaches
    // STARTED, and a later call throws.
    return registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> callback(granted) }
}

fun ActivityResultLauncher<String>.launchReadRequest() {
    launch(
        StringDecoder.decode(
            "",
            ""
        )
    )
}

fun Fragment.registerFragmentPermissionLauncher(
    callback: (Boolean) -> Unit
): ActivityResultLauncher<String> {
    return registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> callback(granted) }
}

fun ActivityResultLauncher<String>.launchWriteRequest() {
    launch(
        StringDecoder.decode(
            "",
            ""
        )
    )
}
