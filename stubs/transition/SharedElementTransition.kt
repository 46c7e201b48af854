// Adapter: transition.SharedElementTransition is Material's platform MaterialContainerTransform
// under the name the first commit calls it by.
package transition

typealias SharedElementTransition = com.google.android.material.transition.platform.MaterialContainerTransform
