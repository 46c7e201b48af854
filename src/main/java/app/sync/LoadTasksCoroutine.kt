package app.sync

import com.google.firebase.firestore.FirebaseFirestore
import kg.StringUtils
import zf.AlarmHelper

internal class LoadTasksCoroutine(private val userId: String) {
    suspend operator fun invoke(receiver: og.SinkScope) {
        // An empty or null user id skips the query and yields an empty list.
        if (!StringUtils.isNullOrEmpty(userId)) {

            val db = FirebaseFirestore.getInstance().collection("Users").document(userId)

            db.collection("Tasks").get().addOnCompleteListener(FetchResultListener(receiver, 1))


        } else {
            receiver.send(emptyList<Nothing>())
        }
        // Suspends until the asynchronous listener delivers the task list.
        AlarmHelper.awaitResult(receiver) {}

    }
}
