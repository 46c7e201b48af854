/*
 * Bottom sheet that, once its view exists, collects every document of the signed-in user's Tasks
 * and TaskLists collections in Firestore into one WriteBatch of deletes. One TaskResultWriter per
 * query fills that batch, and a DelayedAction built from the batch and this sheet is handed to a
 * main-looper Handler after both queries settle. The layout itself only hosts an animation view.
 * The MainFragment it belongs to comes from the constructor or, after re-creation, from the parent
 * fragment.
 */
package app.sheets;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.premium.GoogleSignInHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.symelor.tasks.R;
import com.symelor.tasks.ui.fragments.MainFragment;
import com.google.firebase.firestore.FirebaseFirestore;

import common.DelayedAction;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DeletingDataSheet
extends BottomSheetDialogFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set by the constructor or by onAttach; stays null between a no-argument construction and
     * attach.
     */
    public MainFragment owner;

    // The fragment manager re-creates the sheet with this constructor after a restore; onAttach
    // then takes the main fragment that the sheet is shown on.
    public DeletingDataSheet() {
        this(null);
    }

    public DeletingDataSheet(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only fills owner when none was passed in. requireParentFragment throws
        // IllegalStateException when the sheet has no parent fragment, and the cast fails unless
        // that parent is a MainFragment.
        if (this.owner == null) {
            this.owner = (MainFragment)this.requireParentFragment();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.sheet_dialog_deleting_data, viewGroup, false);
        // The animation view is looked up only to prove the layout has it; a missing ID throws
        // with the resource name instead of returning an incomplete view.
        LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.animationView);
        if (lottieAnimationView == null) {
            String resourceName = view.getResources().getResourceName(R.id.animationView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        viewGroup = (LinearLayout)view;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "getRoot(...)");
        return viewGroup;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        WriteBatch batch = firestore.batch();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // A signed-in user is required here, since getId is called straight on the result of
        // getCurrentUser.
        String userId = GoogleSignInHelper.getCurrentUser().getId();
        // Queues deletes for the user's Tasks and TaskLists documents.
        Task<QuerySnapshot> tasksQuery = firestore.collection("Users").document(userId).collection("Tasks").get().addOnCompleteListener(new TaskResultWriter(batch, 0));
        Task<QuerySnapshot> listsQuery = firestore.collection("Users").document(userId).collection("TaskLists").get().addOnCompleteListener(new TaskResultWriter(batch, 1));
        // Both listeners fill the same batch. The action is posted only once both queries have
        // completed and queued their deletes, and runs on the main looper 5000 ms later.
        Handler handler = new Handler(Looper.getMainLooper());
        DelayedAction action = new DelayedAction(9, batch, this);
        // whenAllComplete settles whether each query succeeded or failed, so a failed query leaves
        // its collection out of the batch but does not stop the action from being posted.
        Tasks.whenAllComplete(tasksQuery, listsQuery).addOnCompleteListener(done -> handler.postDelayed(action, 5000L));
    }
}
