// Adapter: og.SinkScope is kotlinx.coroutines' ProducerScope of the fetched rows, under the name
// the first commit calls it by.
package og

typealias SinkScope = kotlinx.coroutines.channels.ProducerScope<List<Any>>
