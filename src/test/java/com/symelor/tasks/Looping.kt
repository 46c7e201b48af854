package com.symelor.tasks

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The tests' main-looper helpers, shared by the screen tests.
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

// Room and the app's coroutines work on their own threads: idle the main looper until the check holds.
fun waitUntil(check: () -> Boolean) {
    // Up to 300 rounds of a 20 ms looper idle plus a 5 ms sleep for worker threads. After roughly
    // 7.5 s the test fails.
    repeat(300) {
        if (check()) return
        idle(20)
        Thread.sleep(5)
    }
    fail("condition not reached")
}
