/*
 * Turns a finished Firestore query into a list of local entity objects and sends it to a producer
 * channel. Mode 0 maps each document to a TaskList, and any other mode maps it to a Task. A failed
 * query sends an empty list instead. The two loader coroutines in this package attach this
 * listener with modes 0 and 1, then suspend until the channel closes.
 */
package app.sync

// mode 0 reads task lists, any other mode reads tasks
internal class FetchResultListener(private val producer: kotlinx.coroutines.channels.ProducerScope<List<Any>>, private val mode:Int) : com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {

    override fun onComplete(task:com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot>) {

        when(mode){
            0->{

                if (task.isSuccessful) {

                    var taskListDocuments = task.result.documents
                    var resultList : ArrayList<com.symelor.tasks.data.local.entity.TaskList> = ArrayList()
                    for (taskListDocument in taskListDocuments) {
                        // Because getString returns null for a missing field and Kotlin's toString
                        // on null gives "null", an absent list_id becomes the text "null" rather
                        // than an error.
                        val listId= taskListDocument.getString("list_id").toString()
                        // timestamp and serial must be present as numbers, because casting a null
                        // to Long throws and stops the whole mapping.
                        val timestamp:Long= taskListDocument.getLong("timestamp") as Long
                        val listTitle= taskListDocument.getString("list_title").toString()
                        val serial= taskListDocument.get("serial") as Long

                        val taskList= com.symelor.tasks.data.local.entity.TaskList(listId, timestamp, listTitle, serial
                        )
                        resultList.add(taskList)
                    }
                    // trySend does not suspend, and its result is ignored, so the list is lost if
                    // the channel is already closed or full.
                    producer.trySend(resultList)
                } else {
                    // Failure sends an empty list, so the collector still gets one value and
                    // cannot tell an error from an empty collection.
                    producer.trySend(emptyList<Nothing>())
                }

            }
            else->{

                if (task.isSuccessful) {
                    var taskDocuments = task.result.documents
                    var resultList : ArrayList<com.symelor.tasks.data.local.entity.Task> = ArrayList()
                    for (taskDocument in taskDocuments) {

                        val taskId= taskDocument.getString("task_id").toString()
                        val timestamp:Long= taskDocument.getLong("timestamp") as Long
                        val listId= taskDocument.getString("list_id").toString()
                        val serial= taskDocument.get("serial") as Long
                        val taskTitle= taskDocument.getString("task_title").toString()
                        val taskNote= taskDocument!!.getString("task_note").toString()
                        val datePickerMillis:Long= taskDocument?.getLong("date_picker_millis") as Long
                        val timePickerMillis=taskDocument?.getLong("time_picker_millis") as Long
                        // status and starred are parsed from their printed form, so a stored 1
                        // prints as "1" and gives 1, but a stored 1.0 prints as "1.0" and toInt
                        // throws NumberFormatException.
                        val status=taskDocument!!.get("status").toString().toInt()
                        val starred= taskDocument!!.get("starred").toString().toInt()
                        // Absent snoozed and selected fields default to 0, while status and
                        // starred have no such default.
                        val snoozed= if(taskDocument!!.get("snoozed")==null){
                            0
                        }else {
                            taskDocument!!.get("snoozed").toString().toInt()
                        }
                        val selected= if(taskDocument!!.get("selected")==null){0}else {taskDocument!!.get("selected").toString().toInt()}

                       val task= com.symelor.tasks.data.local.entity.Task(taskId, timestamp, listId, serial, taskTitle, taskNote, datePickerMillis, timePickerMillis,
                            status, starred, snoozed, selected)
                        resultList.add(task)

                    }


                    producer.trySend(resultList)
                } else {
                    // This branch mirrors the mode 0 failure path and sends an empty list for
                    // tasks.
                    producer.trySend(emptyList<Nothing>())
                }

            }
        }

    }
}
