// Adapter: kg.StringUtils is Kotlin's kotlin.text string helpers; isNullOrEmpty hands on to
// CharSequence?.isNullOrEmpty().
package kg

object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
}
