/*
 * Starts an asynchronous read of a user's Tasks subcollection, whose listener sends the mapped
 * tasks to the producer. With an empty userId, an empty list is sent directly.
 */
package app.sync

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.awaitClose

internal class LoadTasksCoroutine(private val userId: String) {
    suspend operator fun invoke(receiver: kotlinx.coroutines.channels.ProducerScope<List<Any>>) {
        if (!userId.isNullOrEmpty()) {

            val userDocument = FirebaseFirestore.getInstance().collection("Users").document(userId)

            userDocument.collection("Tasks").get().addOnCompleteListener(FetchResultListener(receiver, 1))


        } else {
            receiver.send(emptyList<Nothing>())
        }
        // Suspends until the channel closes, so the Firestore callback still has an open channel
        // to send into.
        receiver.awaitClose {}

    }
}
