package app.sync

import kg.StringUtils
import zf.AlarmHelper

internal class LoadTaskListsCoroutine(private val userId: String) {

    suspend operator fun invoke(receiver: og.SinkScope) {



        // With no user id nothing is queried and an empty list is sent at once.
        if (!StringUtils.isNullOrEmpty(userId)) {

            val db = com.google.firebase.firestore.FirebaseFirestore.b().a().d(userId)
            db.a("TaskLists").b().addOnCompleteListener(FetchResultListener(receiver, 0))

        } else {
            receiver.send(emptyList<Nothing>())


        }


       // Keeps the receiver open until the listener has sent its result.
       AlarmHelper.awaitResult(receiver) { }

    }


}
