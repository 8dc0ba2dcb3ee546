// Stand-in for the privacy-compliance SDK's dialog options (privacy.options.PrivacyDialogOptions): not available here.
package privacy.options

class PrivacyDialogOptions {
    var showConsent: Boolean = true
}
