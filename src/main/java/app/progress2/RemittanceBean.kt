/*
 * The status field is mutable because the adapter's animation callbacks rewrite it in place.
 */
package app.progress2

data class RemittanceBean(var status: Int = 1, val title: String? = null) {

    override fun toString(): String {
        return "RemittingBean(status=" + status + ", title=" + title + ")"
    }
}
