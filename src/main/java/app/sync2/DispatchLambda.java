/*
 * Packs many unrelated one-argument callbacks into one class. The constructor stores an int kind
 * and two untyped operands, and invoke switches on kind, casting its argument and the operands to
 * the types that branch expects. Simple branches run inline in invoke, while draw, layout,
 * checkMaxVelocity, registerCallbacks and onComplete each serve a group of kinds and switch on
 * kind again to pick their variant. Kinds with no case of their own, such as 3, fall to the
 * default branch, which hands second to the Sink in first.
 */
package app.sync2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Choreographer;

import kotlin.jvm.internal.Intrinsics;

import composables.ComposableLambda;

import coroutines.Completable;
import coroutines.Listener;

import dispatch.HandlerHolder;

import dragging.Draggable;
import dragging.ScrollMeasure;
import dragging.ScrollState;

import drawing.DrawScope;
import drawing.DrawUtils;

import errors.AppHelpers;

import fonts.DefaultFontFamily;
import fonts.FontFamily;
import fonts.FontLoader;
import fonts.FontLoaderHolder;
import fonts.FontResult;
import fonts.FontStyles;
import fonts.FontWeight;
import fonts.TypefaceAdapter;
import fonts.TypefaceCache;
import fonts.TypefaceRequest;
import fonts.TypefaceResult;

import futures.Holder;
import futures.Job;

import geometry.VectorMath;

import gestures.Defaults;
import gestures.DragController;
import gestures.DragEvent;
import gestures.Orientation;
import gestures.Sentinel;

import helpers.DbUtil;

import input.VelocityTracker;

import interaction.Registry;
import interaction.Token;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import nav.AnimBuilder;
import nav.NavDestination;
import nav.NavGraph;
import nav.NavLambdas;
import nav.NavOptionsBuilder;
import nav.NavOptionsState;
import nav.Navigator;
import nav.PopUpToBuilder;

import nodes.NodeLocals;

import platform.ComponentCallbacksRegistrar;
import platform.ConfigChangeListener;
import platform.DensityHolder;
import platform.FrameDispatcher;
import platform.FrameSource;
import platform.LayoutProperty;
import platform.LifecycleObserver;
import platform.LifecycleState;
import platform.MemoryListener;

import pointer.PointerEvent;

import ranges.Range;

import runtime.Composition;
import runtime.Disposable;
import runtime.Emitter;
import runtime.Observer;
import runtime.ObserverSet;
import runtime.ScopeCallback;
import runtime.ScopeHolder;
import runtime.SnapshotOwner;
import runtime.StateEmitter;
import runtime.WorkerState;

import sequences.Sequence;
import sequences.Sequences;

import sinks.Sink;

import support.NavController;

import tracking.Recorder;

import util.MathUtils;

public final class DispatchLambda extends lambdas.LambdaBase implements functions.Function1 {
    /**
     * Branch selector read on every call by invoke and by the helper methods, so one instance
     * always takes the same path.
     */
    public final int kind;
    /**
     * Operand whose type depends on kind, for example a Context for 13, an ObserverSet for 7 or a
     * Holder for 21.
     */
    public final Object first;
    /**
     * Second operand, also typed by kind; it may be null where a branch checks for that, as the
     * Recorder in kind 10 and the stored Throwable in kind 9.
     */
    public final Object second;

    public DispatchLambda(final int kind, final Object first, final Object second) {
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    /**
     * Registers second with the application context rather than the given context. It returns a
     * ComponentCallbacksRegistrar built from the original context, the listener and a tag: 0 for
     * the configuration listener of kind 13 and 1 for the memory listener of every other kind.
     * invoke reaches it only from kinds 13 and 14.
     */
    public final Disposable registerCallbacks() {
        switch (kind) {
            case 13:
                Context context = (Context) first;
                context.getApplicationContext().registerComponentCallbacks((ConfigChangeListener) second);
                return new ComponentCallbacksRegistrar(context, (ConfigChangeListener) second, 0);
            default:
                Context context2 = (Context) first;
                context2.getApplicationContext().registerComponentCallbacks((MemoryListener) second);
                return new ComponentCallbacksRegistrar(context2, (MemoryListener) second, 1);
        }
    }

    /**
     * Kind 0 takes the image out of an ImageHolder, while every other kind expects a bare Image.
     * Both call begin on the draw context first and then draw with the brush in second, no extra
     * style and flag value 60.
     */
    public final void draw(DrawScope schedule) {
        switch (kind) {
            case 0:
                nodes.DrawContextImpl drawContextImpl = (nodes.DrawContextImpl) schedule;
                drawContextImpl.begin();
                DrawUtils.drawPath(drawContextImpl, ((graphics.ImageHolder) first).image, (graphics.Brush) second, null, 60);
                return;
            default:
                nodes.DrawContextImpl drawContextImpl2 = (nodes.DrawContextImpl) schedule;
                drawContextImpl2.begin();
                DrawUtils.drawPath(drawContextImpl2, (graphics.Image) first, (graphics.Brush) second, null, 60);
                return;
        }
    }


    /**
     * Kind 4 adds the pointer event to the velocity tracker, reads the density at the node key in
     * second and packs it as both axes of a pair. A pair with a non-positive axis is reported
     * through AppHelpers.fail, with both values shown in px/sec.
     */
    public final void checkMaxVelocity(PointerEvent optional) {
        switch (kind) {
            case 4:
                VelocityTracker velocityTracker = (VelocityTracker) first;
                com.bumptech.glide.c_2.c(velocityTracker, optional);
                float screenDpi = ((DensityHolder) NodeLocals.currentValueOf((gestures.Key) second, LayoutProperty.Density)).density();
                long resolve = DbUtil.pack(screenDpi, screenDpi);
                if (MathUtils.getX(resolve) > 0.0f && MathUtils.getY(resolve) > 0.0f) {
                    MathUtils.getX(resolve);
                    velocityTracker.getClass();
                    throw null;
                }
                AppHelpers.fail("maximumVelocity should be a positive value. You specified=" + (("(" + MathUtils.getX(resolve) + ", " + MathUtils.getY(resolve) + ") px/sec")));
                throw null;
            default:
                DbUtil containerStatus = (DbUtil) first;
                long eventTime = optional.time;
                containerStatus.getClass();
                throw null;
        }
    }


    /**
     * Completion handler shared by the cleanup kinds. Most branches detach second from the
     * structure in first once the watched work ends. The argument is the failure cause, or null on
     * normal completion, and only kinds 9 and 21 read it.
     */
    public final void onComplete(Throwable optional) {
        switch (kind) {
            case 2:
                ((Registry) first).remove((Token) second);
                return;
            case 7:
                ObserverSet observerSet = (ObserverSet) first;
                Observer observer = (Observer) second;
                // The removal and the reset of count to 0 on an empty list happen under one hold
                // of the lock, so other code taking the same lock sees them together.
                synchronized (observerSet.lock) {
                    observerSet.observers.remove(observer);
                    if (observerSet.observers.isEmpty()) {
                        observerSet.count.set(0);
                    }
                }
                return;
            case 8:
                SnapshotOwner snapshotOwner = (SnapshotOwner) first;
                Listener listener = (Listener) second;
                synchronized (snapshotOwner.lock) {
                    snapshotOwner.awaiters.remove(listener);
                }
                return;
            case 9:
                ScopeHolder scopeHolder = (ScopeHolder) first;
                Throwable suppressed = (Throwable) second;
                synchronized (scopeHolder.lock) {
                    // A cancellation cause is dropped rather than attached. Any other cause is
                    // added as suppressed to the stored throwable in second, and only when that
                    // throwable exists. Example: second is an IOException and the cause is an
                    // IllegalStateException, so the IllegalStateException becomes suppressed on
                    // the IOException, which is then stored.
                    if (suppressed != null && optional != null) {
                        if (optional instanceof CancellationException) {
                            optional = null;
                        }
                        if (optional != null) {
                            DbUtil.addSuppressed(suppressed, optional);
                        }
                    }
                    // closeCause is set from second even when it is null, and the state moves to
                    // ShutDown on every completion, with or without a cause.
                    scopeHolder.closeCause = suppressed;
                    scopeHolder.stateFlow.set(WorkerState.ShutDown);
                }
                return;
            case 15:
                FrameSource frameSource = (FrameSource) first;
                Choreographer.FrameCallback frameCallback = (Choreographer.FrameCallback) second;
                // Removal happens under the frame source's own lock, as the edits in kinds 7, 8
                // and 9 do with theirs.
                synchronized (frameSource.lock) {
                    frameSource.callbacks.remove(frameCallback);
                }
                return;
            case 16:
                ((FrameDispatcher) first).choreographer.removeFrameCallback((Choreographer.FrameCallback) second);
                return;
            case 21:
                // Forwards the outcome into the Job's future. A CancellationException cancels it
                // with interruption allowed, any other cause fails it, and null completes it with
                // the value from the Completable in second. attempted is set on every path, while
                // tag, job and cancellation are cleared only when the future accepted the outcome.
                // A future that was already done leaves those fields in place.
                Object obj = first;
                if (optional != null) {
                    if (optional instanceof CancellationException) {
                        ((Holder) obj).attempted = true;
                        Job job = ((Holder) obj).job;
                        if (job != null && job.future.cancel(true)) {
                            ((Holder) obj).tag = null;
                            ((Holder) obj).job = null;
                            ((Holder) obj).cancellation = null;
                        }
                    } else {
                        ((Holder) obj).attempted = true;
                        Job job2 = ((Holder) obj).job;
                        if (job2 != null && job2.future.setException(optional)) {
                            ((Holder) obj).tag = null;
                            ((Holder) obj).job = null;
                            ((Holder) obj).cancellation = null;
                        }
                    }
                } else {
                    // The completed value is read only when no cause was passed.
                    Object completed = ((Completable) second).getCompleted();
                    ((Holder) obj).attempted = true;
                    Job job3 = ((Holder) obj).job;
                    if (job3 != null && job3.future.set(completed)) {
                        ((Holder) obj).tag = null;
                        ((Holder) obj).job = null;
                        ((Holder) obj).cancellation = null;
                    }
                }
                return;
            case 24:
                ((HandlerHolder) first).handler.removeCallbacks((Runnable) second);
                return;
            default:
                ((Sink) first).accept(second);
                return;
        }
    }

    /**
     * Places the placeable in first at the origin of the scope with a layer block, taken from a
     * Layer for kind 11 and from a Shadow for any other kind; 4 is passed as the last argument.
     */
    public final void layout(placement.MeasureScope schedule) {
        switch (kind) {
            case 11:
                placement.MeasureScope.place(schedule, (placement.Placeable) first, 0, 0, ((graphics.Layer) second).layerBlock, 4);
                return;
            default:
                placement.MeasureScope.place(schedule, (placement.Placeable) first, 0, 0, ((graphics.Shadow) second).layerBlock, 4);
                return;
        }
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (kind) {
            case 0:
                draw((DrawScope) p0);
                return core.Unit.INSTANCE;
            case 1:
                draw((DrawScope) p0);
                return core.Unit.INSTANCE;
            case 2:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 4:
                checkMaxVelocity((PointerEvent) p0);
                return core.Unit.INSTANCE;
            case 5: {
                // Moves the draggable's offset by the drag delta, keeping the target within the
                // lowest and highest anchor positions.
                DragEvent dragEvent = (DragEvent) p0;
                Draggable draggable = (Draggable) first;
                DragController controller = (DragController) second;
                long value = dragEvent.delta;
                controller.getClass();
                long scaled = VectorMath.scale(value, 1.0f);
                controller.getClass();
                Sentinel sentinel = Defaults.sentinel;
                float floatValue = Orientation.Vertical == null ? VectorMath.getY(scaled) : VectorMath.getX(scaled);
                ScrollState state = draggable.state;
                ScrollMeasure measure = state.scrollMeasure;
                // A NaN offset counts as 0. Example: offset 100, delta 30 and anchors at 0 and 120
                // give a target of 130, passed to coerceIn with bounds 0 and 120.
                float target = (Float.isNaN(state.offset()) ? 0.0f : state.offset()) + floatValue;
                Iterable values = (Iterable) state.anchors().positions.values();
                Intrinsics.checkNotNullParameter(values, "<this>");
                Iterator minIterator = values.iterator();
                Float minValue;
                // The minimum and the maximum are each found in their own pass over the anchor
                // positions. With no anchors both come out null and become NaN bounds.
                if (!minIterator.hasNext()) {
                    minValue = null;
                } else {
                    float min = ((Number) minIterator.next()).floatValue();
                    while (minIterator.hasNext()) {
                        min = Math.min(min, ((Number) minIterator.next()).floatValue());
                    }
                    minValue = min;
                }
                float minOffset = minValue != null ? minValue.floatValue() : Float.NaN;
                Iterable values2 = (Iterable) state.anchors().positions.values();
                Intrinsics.checkNotNullParameter(values2, "<this>");
                Float valueOf = null;
                Iterator maxIterator = values2.iterator();
                if (maxIterator.hasNext()) {
                    float max = ((Number) maxIterator.next()).floatValue();
                    while (maxIterator.hasNext()) {
                        max = Math.max(max, ((Number) maxIterator.next()).floatValue());
                    }
                    valueOf = max;
                }
                float maxOffset = valueOf != null ? valueOf.floatValue() : Float.NaN;
                float coerced = Range.coerceIn(target, minOffset, maxOffset);
                ScrollState scrollState = measure.state;
                // The coerced offset is written through the scroll measure's state, and the
                // velocity is reset to 0 on every drag step.
                scrollState.offsetState.setValue(coerced);
                scrollState.velocityState.setValue(0.0f);
                return core.Unit.INSTANCE;
            }
            case 7:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 8:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 9:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 10:
                // Each value is emitted to the emitter in first and, when second holds a Recorder,
                // also recorded.
                StateEmitter ref = (StateEmitter) (Emitter) first;
                ref.emit(p0);
                Recorder self = (Recorder) second;
                if (self != null) {
                    self.record(p0);
                }
                return core.Unit.INSTANCE;
            case 11:
                layout((placement.MeasureScope) p0);
                return core.Unit.INSTANCE;
            case 12:
                layout((placement.MeasureScope) p0);
                return core.Unit.INSTANCE;
            case 13:
                // The ScopeCallback argument is cast but not used, so registration depends only on
                // kind and the operands.
                ScopeCallback scopeCallback = (ScopeCallback) p0;
                return registerCallbacks();
            case 14:
                ScopeCallback scopeCallback2 = (ScopeCallback) p0;
                return registerCallbacks();
            case 15:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 16:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 17: {
                platform.Owner owner = (platform.Owner) p0;
                LifecycleState wrapped = (LifecycleState) first;
                // Nothing happens once the wrapper is disposed. The content in second is stored on
                // every call. The first call attaches the owner's lifecycle and adds the wrapper
                // as its observer. Later calls set the composition content directly, and only when
                // the lifecycle's d field compares at or above CREATED.
                if (!wrapped.disposed) {
                    androidx.lifecycle.Lifecycle lifecycle = owner.lifecycleOwner.getLifecycle();
                    kotlin.jvm.functions.Function2 content = wrapped.content = (kotlin.jvm.functions.Function2) second;
                    if (wrapped.lifecycle == null) {
                        wrapped.lifecycle = lifecycle;
                        lifecycle.addObserver(wrapped);
                    } else if (((androidx.lifecycle.y_2) lifecycle).d.compareTo(androidx.lifecycle.o_2.CREATED) >= 0) {
                        Composition composition = wrapped.composition;
                        LifecycleObserver lifecycleObserver = new LifecycleObserver(wrapped, content, 1);
                        composition.setContent(new ComposableLambda(-2000640158, lifecycleObserver, true));
                    }
                }
                return core.Unit.INSTANCE;
            }
            case 18: {
                // The action argument is cast and not used. A result is built only for a null or
                // default font family. Style 0 with NORMAL weight gives Typeface.DEFAULT;
                // otherwise a typeface is created from DEFAULT with the request's weight value and
                // italic set when the style matches 1. Example: weight 700 with style 0 gives
                // create(DEFAULT, 700, false). Any other family throws IllegalStateException.
                functions.Function1 action = (functions.Function1) p0;
                FontLoader fontLoader = ((FontLoaderHolder) first).fontLoader;
                TypefaceRequest request = (TypefaceRequest) second;
                fontLoader.getClass();
                FontFamily family = request.family;
                TypefaceAdapter adapter = ((FontLoaderHolder) first).typefaceAdapter;
                TypefaceRequest request2 = (TypefaceRequest) second;
                adapter.getClass();
                FontFamily family2 = request2.family;
                Object result = null;
                if (family2 == null || family2 instanceof DefaultFontFamily) {
                    NavController navController = adapter.support;
                    FontWeight weight = request2.weight;
                    int style = request2.style;
                    navController.getClass();
                    Typeface typeface = FontStyles.matches(style, 0) && Intrinsics.areEqual(weight, FontWeight.NORMAL) ? Typeface.DEFAULT
                            : Typeface.create(Typeface.DEFAULT, weight.value, FontStyles.matches(style, 1));
                    result = new TypefaceResult(typeface, true);
                }
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                return result;
            }
            case 19: {
                FontResult fontResult = (FontResult) p0;
                TypefaceCache cache = (TypefaceCache) first;
                NavController lock = cache.lock;
                TypefaceRequest request = (TypefaceRequest) second;
                // Under the cache lock, a cacheable result is stored for its request. A
                // non-cacheable one removes any entry the request already had, so a lookup cannot
                // find an older typeface for it.
                synchronized (lock) {
                    TypefaceResult typefaceResult = (TypefaceResult) fontResult;
                    if (typefaceResult.cacheable) {
                        cache.entries.put(request, typefaceResult);
                    } else {
                        cache.entries.remove(request);
                    }
                }
                return core.Unit.INSTANCE;
            }
            case 20: {
                // Enter and exit animations come from the shared animations lambda and start from
                // -1, so a field the lambda leaves alone stays -1; both pop animations are fixed
                // at -1.
                NavOptionsBuilder builder = (NavOptionsBuilder) p0;
                Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                NavLambdas animations = NavLambdas.animations;
                AnimBuilder animBuilder = new AnimBuilder();
                animBuilder.enter = -1;
                animBuilder.exit = -1;
                animations.invoke(animBuilder);
                int enter = animBuilder.enter;
                NavOptionsState options = builder.options;
                options.enterAnim = enter;
                options.exitAnim = animBuilder.exit;
                options.popEnterAnim = -1;
                options.popExitAnim = -1;
                NavDestination destination = (NavDestination) first;
                // Only a NavGraph destination is checked. The sequence starts from the destination
                // and follows NavLambdas.parents, and the loop stops as soon as one element equals
                // the parent of the navigator's current destination, leaving popUpTo unset.
                if (destination instanceof NavGraph) {
                    int destinationId = NavDestination.destinationId;
                    Intrinsics.checkNotNullParameter(destination, "<this>");
                    Sequence parents = Sequences.generate(destination, NavLambdas.parents);
                    Navigator navigator = (Navigator) second;
                    Iterator iterator = parents.iterator();
                    NavDestination current;
                    NavDestination currentDestination;
                    // Pops up to the start destination only when no destination in the chain matches the current parent.
                    do {
                        if (!iterator.hasNext()) {
                            int graphId = NavGraph.graphId;
                            // The popUpTo target is the start destination found in the navigator's
                            // graph, and inclusive is copied from a PopUpToBuilder filled by the
                            // popUpTo lambda.
                            int startId = NavController.findStart(navigator.graph()).id;
                            NavLambdas popUpTo = NavLambdas.popUpTo;
                            builder.popUpToId = startId;
                            PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
                            popUpTo.invoke(popUpToBuilder);
                            builder.inclusive = popUpToBuilder.inclusive;
                            break;
                        }
                        current = (NavDestination) iterator.next();
                        currentDestination = navigator.currentDestination();
                    } while (!Intrinsics.areEqual(current, currentDestination != null ? currentDestination.parent : null));
                }
                return core.Unit.INSTANCE;
            }
            case 21:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            case 24:
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
            default:
                // Also reached by kinds with no case above, so p0 must be a Throwable or null for
                // the cast to pass.
                onComplete((Throwable) p0);
                return core.Unit.INSTANCE;
        }
    }
}
