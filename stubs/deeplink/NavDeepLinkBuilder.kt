// Adapter: deeplink.NavDeepLinkBuilder is androidx.navigation's NavDeepLinkBuilder under the name the
// first commit calls it by.
package deeplink

typealias NavDeepLinkBuilder = androidx.navigation.NavDeepLinkBuilder
