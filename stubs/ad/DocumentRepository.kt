// Adapter: ad.DocumentRepository is Firestore's QuerySnapshot under the name the first commit
// calls it by.
package ad

typealias DocumentRepository = com.google.firebase.firestore.QuerySnapshot
