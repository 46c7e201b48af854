package app.tasks.callbacks;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

// Date picker hook that keeps a mode together with a callback
public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener<Object> {
    /**
     * Holds the callback and mode; a confirmed selection goes to the callback.
     */
    public final Function1 callback;
    public final int mode;

    public DatePickerListener(int mode, Function1 listener) {
        this.mode = mode;
        callback = listener;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }
}
