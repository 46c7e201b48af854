// Adapter: dialogs.ThemeBottomSheet is Material's BottomSheetDialog under the name the first commit
// calls it by: the same dialog as aa.g_2, which the sheets' listeners take.
package dialogs

typealias ThemeBottomSheet = aa.g_2
