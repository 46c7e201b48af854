/*
 * Wraps one of several composable calls as a Function2. The constructor fixes a kind, two untyped
 * operands and a changed-flags value. invoke receives the Composer and an int, and content casts
 * the operands by kind and makes the call with that Composer. Kind 0 passes a modifier and a
 * callback to a foundation helper, 1 provides a text style, 2 provides an array of values, 3
 * provides a single value, 4 renders a composable lambda, and any other kind composes into a view
 * host.
 */
package app.sync2;

import dragging.StyleProvider;

import java.util.Arrays;

import platform.ViewCompositor;

import runtime.ComposeValue;

public final class ComposableWrapper extends lambdas.LambdaBase implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in both content and invoke; a kind outside 0 to 4 takes the view-host
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Changed bits captured at construction. Each call passes them through ChangedFlags.update
     * with 0x1 added before the update, except kind 4, where 0x1 is ORed into the updated result.
     */
    public final int flags;

    public ComposableWrapper(final Object first, final Object second, final int flags, final int kind) {
        super(2);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    public final void content(runtime.Composer composer, int n) {
        switch (kind) {
            case 0:
                androidx.compose.foundation.a_2.a((ui.Modifier) first, (functions.Function1) second, composer, runtime.ChangedFlags.update(flags | 0x1));
                return;
            case 1:
                StyleProvider.provide((text.TextStyle) first, (kotlin.jvm.functions.Function2) second, composer, runtime.ChangedFlags.update(flags | 0x1));
                return;
            case 2:
                final ComposeValue[] values = (ComposeValue[]) first;
                // The array is copied before providing, so the array stored in first is never
                // handed on itself.
                final ComposeValue[] copy = Arrays.copyOf(values, values.length);
                coroutines.Providers.provideAll(copy, (kotlin.jvm.functions.Function2) second, composer, runtime.ChangedFlags.update(flags | 0x1));
                return;
            case 3:
                coroutines.Providers.provide((ComposeValue) first, (kotlin.jvm.functions.Function2) second, composer, runtime.ChangedFlags.update(flags | 0x1));
                return;
            case 4:
                ((composables.ComposableLambda) first).render(second, composer, runtime.ChangedFlags.update(flags) | 0x1);
                return;
            default:
                ViewCompositor.compose((platform.ViewHost) first, (kotlin.jvm.functions.Function2) second, composer, runtime.ChangedFlags.update(flags | 0x1));
                return;
        }
    }

    @Override
    public final Object invoke(Object o, final Object o2) {
        Object o3;
        switch (kind) {
            case 0:
                content((runtime.Composer) o, ((Number) o2).intValue());
                o3 = core.Unit.INSTANCE;
                return o3;
            case 1:
                content((runtime.Composer) o, ((Number) o2).intValue());
                o3 = core.Unit.INSTANCE;
                return o3;
            case 2:
                content((runtime.Composer) o, ((Number) o2).intValue());
                o3 = core.Unit.INSTANCE;
                return o3;
            case 3:
                content((runtime.Composer) o, ((Number) o2).intValue());
                o3 = core.Unit.INSTANCE;
                return o3;
            case 4:
                content((runtime.Composer) o, ((Number) o2).intValue());
                o3 = core.Unit.INSTANCE;
                return o3;
            default:
                content((runtime.Composer) o, ((Number) o2).intValue());
                o3 = core.Unit.INSTANCE;
                return o3;
        }
    }
}
