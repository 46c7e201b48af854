// Adapter: navigation.ScreenNavigator is androidx.navigation's NavController under the name the first
// commit calls it by.
package navigation

typealias ScreenNavigator = androidx.navigation.NavController
