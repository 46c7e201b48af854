// Adapter: kg.StringUtils is Kotlin's kotlin.text string helpers; isNullOrEmpty hands on to
// CharSequence?.isNullOrEmpty(), contains to CharSequence.contains(other, ignoreCase).
package kg

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun contains(value: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = value.contains(other, ignoreCase)
}
