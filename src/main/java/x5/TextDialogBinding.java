package x5;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of text_dialog: a bottom-sheet message with a title, a message and one button.
 */
public final class TextDialogBinding {
    private final LinearLayoutCompat rootView;
    public final MaterialTextView title;
    public final MaterialTextView message;
    public final MaterialButton button;

    private TextDialogBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        message = rootView.findViewById(R.id.message);
        button = rootView.findViewById(R.id.button);
    }

    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static TextDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.text_dialog, null, false));
    }

    public static TextDialogBinding bind(View rootView) {
        return new TextDialogBinding((LinearLayoutCompat) rootView);
    }
}
