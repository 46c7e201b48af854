// Adapter: ThemeBottomSheet is Material's BottomSheetDialog under the name the first commit calls it
// by.
package com.symelor.tasks.ui

typealias ThemeBottomSheet = com.google.android.material.bottomsheet.BottomSheetDialog
