package com.symelor.tasks.util

import android.net.Uri

/** The signed-in Google account as the app shows it; empty fields when no one is signed in. */
data class GoogleUser(
    val id: String,
    val email: String,
    val name: String,
    val image: Uri,
)
