// Adapter: ba.e_2 is Material's MaterialButtonToggleGroup.OnButtonCheckedListener under the name the
// first commit calls it by: a(checkedId, isChecked) is onButtonChecked, without the group.
package ba;

import com.google.android.material.button.MaterialButtonToggleGroup;

public interface e_2 extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void a(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) { a(checkedId, isChecked); }
}
