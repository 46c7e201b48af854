package app.sync

import com.google.firebase.firestore.FirebaseFirestore
import kg.StringUtils
import zf.AlarmHelper

internal class LoadTaskListsCoroutine(private val userId: String) {

    suspend operator fun invoke(receiver: og.SinkScope) {



        // With no user id nothing is queried and an empty list is sent at once.
        if (!StringUtils.isNullOrEmpty(userId)) {

            val db = FirebaseFirestore.getInstance().collection("Users").document(userId)
            db.collection("TaskLists").get().addOnCompleteListener(FetchResultListener(receiver, 0))

        } else {
            receiver.send(emptyList<Nothing>())


        }


       // Keeps the receiver open until the listener has sent its result.
       AlarmHelper.awaitResult(receiver) { }

    }


}
