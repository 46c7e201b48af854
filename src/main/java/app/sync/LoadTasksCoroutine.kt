package app.sync

import kg.StringUtils
import zf.AlarmHelper

internal class LoadTasksCoroutine(private val userId: String) {
    suspend operator fun invoke(receiver: og.SinkScope) {
        // An empty or null user id skips the query and yields an empty list.
        if (!StringUtils.isNullOrEmpty(userId)) {

            val db = com.google.firebase.firestore.FirebaseFirestore.b().a().d(userId)

            db.a("Tasks").b().addOnCompleteListener(FetchResultListener(receiver, 1))


        } else {
            receiver.send(emptyList<Nothing>())
        }
        // Suspends until the asynchronous listener delivers the task list.
        AlarmHelper.awaitResult(receiver) {}

    }
}
