// Adapter: remote.DocumentRepository is firebase-firestore's QuerySnapshot under the name the first
// commit's Kotlin files call it by: the same wrapper as cloud.QueryResult.
package remote

typealias DocumentRepository = cloud.QueryResult
