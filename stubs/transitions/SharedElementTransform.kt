// Adapter: transitions.SharedElementTransform is Material's MaterialContainerTransform (androidx
// transition) under the name the first commit calls it by.
package transitions

typealias SharedElementTransform = com.google.android.material.transition.MaterialContainerTransform
