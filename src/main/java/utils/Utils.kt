package utils

import java.util.UUID

/** A new unique id for a task or a task list. */
fun newId(): String = UUID.randomUUID().toString()

/** The current time in milliseconds, as stored in the timestamps. */
fun currentTime(): Long = System.currentTimeMillis()
