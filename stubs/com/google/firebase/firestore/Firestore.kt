// Stand-in for firebase-firestore's Kotlin extensions (FirestoreKt): a document field as type T.
package com.google.firebase.firestore

inline fun <reified T> DocumentSnapshot.getField(field: String): T? = get(field, T::class.java)
