// Adapter: animations.ScreenTransition is Material's MaterialFadeThrough under the name the first
// commit calls it by.
package animations

typealias ScreenTransition = com.google.android.material.transition.MaterialFadeThrough
