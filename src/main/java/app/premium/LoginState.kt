package app.premium

/**
 * The outcome of a Google sign-in, as the main screen's sign-in result handler takes it.
 */
sealed class LoginState

/** The store's sign-in accepted the account's credential. */
object LoginStateSuccess : LoginState()

/** The sign-in failed, or gave no credential to sign in with. */
object LoginStateFailure : LoginState()
