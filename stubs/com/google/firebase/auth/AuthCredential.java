// Stand-in for firebase-auth's AuthCredential: a credential of some sign-in provider.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
