/*
 * Starts an asynchronous read of a user's TaskLists subcollection, whose listener sends the mapped
 * lists to the given producer. An empty userId sends an empty list at once.
 */
package app.sync

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.channels.awaitClose

internal class LoadTaskListsCoroutine(private val userId: String) {

    suspend operator fun invoke(receiver: kotlinx.coroutines.channels.ProducerScope<List<Any>>) {



        if (!userId.isNullOrEmpty()) {

            val userDocument = FirebaseFirestore.getInstance().collection("Users").document(userId)
            userDocument.collection("TaskLists").get().addOnCompleteListener(FetchResultListener(receiver, 0))

        } else {
            receiver.send(emptyList<Nothing>())


        }


       // Keeps the producer suspended until the channel closes, so the listener can still send
       // after get() returns.
       receiver.awaitClose { }

    }


}
