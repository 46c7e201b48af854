package mapping

import com.google.firebase.firestore.DocumentChange

/**
 * The import jobs' codes for a store change: 0 added, 1 modified, 2 removed.
 */
object ChangeTypeMapper {
    fun map(type: DocumentChange.Type): Int = when (type) {
        DocumentChange.Type.ADDED -> 0
        DocumentChange.Type.MODIFIED -> 1
        DocumentChange.Type.REMOVED -> 2
    }
}
