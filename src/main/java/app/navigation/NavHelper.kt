/*
 * Static helpers for the navigation layer plus a base class whose instance methods are mostly
 * defaults. verifyType checks an argument type read from XML, createBackStackEntry builds a
 * back-stack entry with a fresh random id, and restoreSavedState rebuilds a SavedStateHandle from
 * either of two bundle forms. matchesSignature compares a string to a signature that may be
 * wrapped in one pair of parentheses, resourceIdToName turns an id into readable text, and
 * getNavigatorName reads a navigator's annotation through the shared NavigatorNames.names cache.
 * provideSummary is the only instance method with real work; the other overrides and open hooks
 * return their input, return null or false, or do nothing.
 */
package app.navigation

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.TypedValue

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.symelor.tasks.R

import java.util.UUID

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.NavViewModelStoreProvider
import androidx.navigation.Navigator
import nav.NavigatorNames

import org.xmlpull.v1.XmlPullParserException

import mapper.Mapper
import summary.SummaryProvider
import listener.ChangeListener

open class NavHelper : Mapper, SummaryProvider, ChangeListener {

    companion object {
        @JvmField
        var instance: NavHelper? = null

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun verifyType(
            value: TypedValue,
            expectedType: NavType<*>?,
            defaultType: NavType<*>,
            expectedTypeName: String,
            defaultTypeName: String
        ): NavType<*> {
            // Throws when a type was expected and it is a different object from the type actually
            // found, so in every case that returns, the result is defaultType.
            if (expectedType != null && expectedType !== defaultType) {
                throw XmlPullParserException("Type is $expectedTypeName but found $defaultTypeName: ${value.data}")
            }
            return expectedType ?: defaultType
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModel: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each call makes a new random UUID string as the entry id, so two entries for the
            // same destination never share an id.
            return NavBackStackEntry(context, destination, arguments, hostLifecycleState, viewModel, UUID.randomUUID().toString(), null)
        }

        @JvmStatic
        fun restoreSavedState(savedState: Bundle?, prevSavedState: Bundle?): SavedStateHandle {
            // With no saved state, an earlier bundle is copied key by key into a plain map; with
            // neither bundle, the handle starts empty.
            val savedStateHandle = if (savedState == null) when {
                prevSavedState == null -> SavedStateHandle()
                else -> SavedStateHandle(HashMap<String, Any?>()
                    .apply { for (key in prevSavedState.keySet()) { put(key, prevSavedState[key]) } })
            } else {
                // Set before the lists are read so that Parcelable values can be unparcelled with
                // this class loader.
                savedState.classLoader = SavedStateHandle::class.java.classLoader!!
                val keysList = savedState.getParcelableArrayList<Parcelable>("keys")
                val valuesList = savedState.getParcelableArrayList<Parcelable>("values")
                // Keys and values are parallel lists; a missing list or a length mismatch throws
                // IllegalStateException, and a key that is not a String fails the cast below.
                check(keysList != null && valuesList != null && keysList.size == valuesList.size) { "Invalid bundle passed as restored state" }
                // LinkedHashMap keeps list order: keys [a, b] with values [1, 2] give a=1, b=2.
                SavedStateHandle(LinkedHashMap<String, Any?>()
                    .apply { for (index in 0 until keysList.size) { put(keysList[index] as String, valuesList[index]) } })
            }
            return savedStateHandle
        }

        /**
         * True when [current] equals [signature], or when it is [signature] wrapped in one
         * balanced pair of parentheses spanning the whole string.
         */
        @JvmStatic
        fun matchesSignature(
            current: String,
            signature: String?
        ): Boolean {
            return when {
                current == signature -> true
                current.isEmpty() -> false
                else -> {
                    val iter = current.iterator()
                    var counter = 0
                    var numBraces = 0
                    while (iter.hasNext()) {
                        val char = iter.next()
                        when {
                            // counter++ makes counter equal to index + 1 from here on, so the
                            // check below asks whether the closing parenthesis is the final
                            // character.
                            counter++ == 0 && char != '(' -> return false
                            char == '(' -> numBraces++
                            char == ')' -> {
                                numBraces--

                                if (numBraces == 0 && counter != current.length) {
                                    return false
                                }
                            }
                        }
                    }
                    return if (numBraces == 0) {
                        // Only one layer is stripped and the inside is trimmed: "( x )" matches
                        // "x", but "((x))" leaves "(x)" and fails. A null signature never matches.
                        current.substring(1, current.length - 1).trim() == signature
                    } else {
                        false
                    }
                }
            }
        }

        @JvmStatic
        fun resourceIdToName(context: Context, resourceId: Int): String {
            return when {
                // Values at or below 0x00ffffff, including zero and negatives, skip the lookup: 5
                // gives "5".
                resourceId <= 0x00ffffff -> resourceId.toString()
                else -> try {
                    context.resources.getResourceName(resourceId)
                } catch (e: Resources.NotFoundException) {
                    // An unknown id falls back to its decimal text instead of throwing.
                    resourceId.toString()
                }
            }
        }

        /**
         * Returns the name from the navigator's annotation, caching it per class.
         */
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String =
            NavigatorNames.names[navigatorClass] ?:
            navigatorClass.getAnnotation(Navigator.Name::class.java)?.value?.takeIf { it.isNotEmpty() }?.also {
                // Only a non-empty annotation value is cached, so a class without one throws again
                // on every call.
                NavigatorNames.names[navigatorClass] = it
            } ?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${navigatorClass.simpleName}")
    }

    /**
     * Mapper's apply ignores its input and always yields null.
     */
    override fun apply(value: Any?): Any? = null

    open fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter> = filters

    open fun isEnabled(): Boolean = false

    override fun onReset() {}

    override fun provideSummary(preference: Preference): CharSequence? {
        // The cast throws for any preference that is not an EditTextPreference; null or empty text
        // shows the not_set string.
        val text = (preference as EditTextPreference).text
        return if (TextUtils.isEmpty(text)) preference.context.getString(R.string.not_set) else text
    }

    override fun onValueChanged(index: Int, value: Any?) {}

    open fun setAnimating(isAnimating: Boolean) {}

    open fun setEnabled(enabled: Boolean) {}

    open fun applyTransformation(method: TransformationMethod?): TransformationMethod? = method
}
