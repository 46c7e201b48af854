// Adapter: com.google.android.material.datepicker.s_2 is Material's
// MaterialPickerOnPositiveButtonClickListener under the name the first commit calls it by; an
// interface that adds nothing to it.
package com.google.android.material.datepicker;

public interface s_2 extends MaterialPickerOnPositiveButtonClickListener<Object> {
}
