package app.sync

// mode 0 reads task lists, any other mode reads tasks
internal class FetchResultListener(private val callback: kotlinx.coroutines.channels.ProducerScope<List<Any>>, private val mode:Int) : com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {

    override fun onComplete(task:com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot>) {

        // Mode 0 builds TaskList objects; every other mode builds Task objects from the same
        // result.
        when(mode){
            0->{

                if (task.isSuccessful) {

                    var taskListslistData = task.result.documents
                    var resultList : ArrayList<com.symelor.tasks.data.local.entity.TaskList> = ArrayList()
                    for (taskListData in taskListslistData) {
                        val listId= taskListData.getString("list_id").toString()
                        // Unchecked casts: a missing or non-Long field throws here and aborts the
                        // whole batch.
                        val timestamp:Long= taskListData.getLong("timestamp") as Long
                        val listTitle= taskListData.getString("list_title").toString()
                        val serial= taskListData.get("serial") as Long

                        val taskListObj= com.symelor.tasks.data.local.entity.TaskList(listId, timestamp, listTitle, serial
                        )
                        resultList.add(taskListObj)
                    }
                    callback.trySend(resultList)
                } else {
                    // A failed fetch sends an empty list, so callers cannot tell failure from no
                    // documents.
                    callback.trySend(emptyList<Nothing>())
                }

            }
            else->{

                if (task.isSuccessful) {
                    var taskslistData = task.result.documents
                    var resultList : ArrayList<com.symelor.tasks.data.local.entity.Task> = ArrayList()
                    for (taskList in taskslistData) {

                        val taskId= taskList.getString("task_id").toString()
                        val timestamp:Long= taskList.getLong("timestamp") as Long
                        val listId= taskList.getString("list_id").toString()
                        val serial= taskList.get("serial") as Long
                        val taskTitle= taskList.getString("task_title").toString()
                        val taskNote= taskList!!.getString("task_note").toString()
                        val datePickerMillis:Long= taskList?.getLong("date_picker_millis") as Long
                        val timePickerMillis=taskList?.getLong("time_picker_millis") as Long
                        // Values are parsed via toString, so a missing field throws
                        // NumberFormatException rather than defaulting.
                        val status=taskList!!.get("status").toString().toInt()
                        val starred= taskList!!.get("starred").toString().toInt()
                        // Only snoozed and selected tolerate a missing field, defaulting to 0.
                        val snoozed= if(taskList!!.get("snoozed")==null){
                            0
                        }else {
                            taskList!!.get("snoozed").toString().toInt()
                        }
                        val selected= if(taskList!!.get("selected")==null){0}else {taskList!!.get("selected").toString().toInt()}

                       val task= com.symelor.tasks.data.local.entity.Task(taskId, timestamp, listId, serial, taskTitle, taskNote, datePickerMillis, timePickerMillis,
                            status, starred, snoozed, selected)
                        resultList.add(task)

                    }


                    // Sent once after all documents convert; a single bad document means nothing
                    // is sent.
                    callback.trySend(resultList)
                } else {
                    callback.trySend(emptyList<Nothing>())
                }

            }
        }

    }
}
