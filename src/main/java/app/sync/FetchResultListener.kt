package app.sync

// mode 0 reads task lists, any other mode reads tasks
internal class FetchResultListener(private val callback: og.SinkScope, private val mode:Int) : com.google.android.gms.tasks.OnCompleteListener<ad.DocumentRepository> {

    override fun onComplete(task:com.google.android.gms.tasks.Task<ad.DocumentRepository>) {

        // Mode 0 builds TaskList objects; every other mode builds Task objects from the same
        // result.
        when(mode){
            0->{

                if (task.isSuccessful) {

                    var taskListslistData = task.result.f()
                    var resultList : ArrayList<com.symelor.tasks.data.local.entity.TaskList> = ArrayList()
                    for (taskListData in taskListslistData) {
                        val listId= taskListData.e("list_id").toString()
                        // Unchecked casts: a missing or non-Long field throws here and aborts the
                        // whole batch.
                        val timestamp:Long= taskListData.d("timestamp") as Long
                        val listTitle= taskListData.e("list_title").toString()
                        val serial= taskListData.c("serial") as Long

                        val taskListObj= com.symelor.tasks.data.local.entity.TaskList(listId, timestamp, listTitle, serial
                        )
                        resultList.add(taskListObj)
                    }
                    callback.send(resultList)
                } else {
                    // A failed fetch sends an empty list, so callers cannot tell failure from no
                    // documents.
                    callback.send(emptyList<Nothing>())
                }

            }
            else->{

                if (task.isSuccessful) {
                    var taskslistData = task.result.f()
                    var resultList : ArrayList<com.symelor.tasks.data.local.entity.Task> = ArrayList()
                    for (taskList in taskslistData) {

                        val taskId= taskList.e("task_id").toString()
                        val timestamp:Long= taskList.d("timestamp") as Long
                        val listId= taskList.e("list_id").toString()
                        val serial= taskList.c("serial") as Long
                        val taskTitle= taskList.e("task_title").toString()
                        val taskNote= taskList!!.e("task_note").toString()
                        val datePickerMillis:Long= taskList?.d("date_picker_millis") as Long
                        val timePickerMillis=taskList?.d("time_picker_millis") as Long
                        // Values are parsed via toString, so a missing field throws
                        // NumberFormatException rather than defaulting.
                        val status=taskList!!.c("status").toString().toInt()
                        val starred= taskList!!.c("starred").toString().toInt()
                        // Only snoozed and selected tolerate a missing field, defaulting to 0.
                        val snoozed= if(taskList!!.c("snoozed")==null){
                            0
                        }else {
                            taskList!!.c("snoozed").toString().toInt()
                        }
                        val selected= if(taskList!!.c("selected")==null){0}else {taskList!!.c("selected").toString().toInt()}

                       val task= com.symelor.tasks.data.local.entity.Task(taskId, timestamp, listId, serial, taskTitle, taskNote, datePickerMillis, timePickerMillis,
                            status, starred, snoozed, selected)
                        resultList.add(task)

                    }


                    // Sent once after all documents convert; a single bad document means nothing
                    // is sent.
                    callback.send(resultList)
                } else {
                    callback.send(emptyList<Nothing>())
                }

            }
        }

    }
}
