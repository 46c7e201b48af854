// Adapter: transitions.FadeTransition(forward) is Material's MaterialSharedAxis on the Z axis (a final
// class) under the name the first commit calls it by.
package transitions

import com.google.android.material.transition.MaterialSharedAxis

fun FadeTransition(forward: Boolean) = MaterialSharedAxis(MaterialSharedAxis.Z, forward)
