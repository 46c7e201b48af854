// Adapter: transition.SharedElementCallback is Material's platform
// MaterialContainerTransformSharedElementCallback under the name the first commit calls it by.
package transition

typealias SharedElementCallback = com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
