package dialogs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of layout/text_dialog.xml: a sheet with a title, a message and one button.
 */
public final class TextDialogBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton button;
    public final MaterialTextView message;
    public final MaterialTextView title;

    private TextDialogBinding(
            LinearLayoutCompat root,
            MaterialButton button,
            MaterialTextView message,
            MaterialTextView title) {
        this.root = root;
        this.button = button;
        this.message = message;
        this.title = title;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static TextDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.text_dialog, null, false));
    }

    private static TextDialogBinding bind(View root) {
        return new TextDialogBinding((LinearLayoutCompat) root,
                find(root, R.id.button),
                find(root, R.id.message),
                find(root, R.id.title));
    }

    /** Finds a required view; a layout without it fails at once, naming the id. */
    private static <V extends View> V find(View root, int id) {
        V view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        return view;
    }
}
