/*
 * Declares an empty class containing an empty nested class.
 */
package ads.gdt

class GdtPlaceholders() {

    class GdtPlaceholder
}
