// Adapter: touch.ItemTouchHelperCompat is androidx.recyclerview's ItemTouchHelper under the name the
// first commit calls it by.
package touch

typealias ItemTouchHelperCompat = androidx.recyclerview.widget.ItemTouchHelper
