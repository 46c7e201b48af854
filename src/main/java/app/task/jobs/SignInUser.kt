package app.task.jobs

import app.premium.GoogleSignInHelper
import com.symelor.tasks.util.GoogleUser

/**
 * The signed-in user, read through a helper instance as the jobs do.
 */
fun GoogleSignInHelper.getCurrentUser(): GoogleUser = GoogleSignInHelper.getCurrentUser()
