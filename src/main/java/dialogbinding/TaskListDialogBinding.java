package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.symelor.tasks.R;

/**
 * View binding of layout/task_list_dialog.xml: a sheet asking for a task list's name.
 */
public final class TaskListDialogBinding {
    public final LinearLayoutCompat root;
    public final MaterialButton button;
    public final TextInputEditText etTitle;
    public final MaterialTextView title;

    private TaskListDialogBinding(
            LinearLayoutCompat root,
            MaterialButton button,
            TextInputEditText etTitle,
            MaterialTextView title) {
        this.root = root;
        this.button = button;
        this.etTitle = etTitle;
        this.title = title;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static TaskListDialogBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.task_list_dialog, null, false));
    }

    private static TaskListDialogBinding bind(View root) {
        return new TaskListDialogBinding((LinearLayoutCompat) root,
                find(root, R.id.button),
                find(root, R.id.et_title),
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
