package app.widget.actions;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.auth.api.identity.BeginSignInResult;

import kotlin.jvm.functions.Function1;

/**
 * The sign-in sheet's forwarder (kind 3): the account chooser that beginSignIn gives is handed on
 * to the result handler as a request to launch.
 */
public final class ResultForwarder implements Function1 {
    public final Function1 handler;
    public final int kind;

    public ResultForwarder(Function1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        // Any result other than a BeginSignInResult fails this cast with a ClassCastException.
        BeginSignInResult signInResult = (BeginSignInResult) result;
        // The handler gets only the pending intent's sender, wrapped as a launch request, and its
        // return value is passed back.
        return handler.invoke(new IntentSenderRequest.Builder(signInResult.getPendingIntent().getIntentSender()).build());
    }
}
