// Adapter: navigationui.AppBarConfigBuilder is androidx.navigation.ui's AppBarConfiguration.Builder
// under the name the first commit calls it by.
package navigationui

typealias AppBarConfigBuilder = androidx.navigation.ui.AppBarConfiguration.Builder
