/*
 * Acts as one of several helpers depending on kind, with target holding the object that helper
 * works on. Most methods cast target to the type their role needs, so calling a method meant for
 * another kind throws ClassCastException. The constructors pick the target: a content provider
 * client for 9, a GestureDetector for 10, an insets builder for 11, a ByteBuffer for 15, a
 * TaskListUpdateContinuation for 24, null for 27 and 29, and an empty TaskUpdateContinuation for
 * other codes. The Lottie network cache code builds names with cacheFileName, writes under a
 * temporary name in writeToCache, and looks up final names in findCachedFile, all inside
 * getCacheDirectory.
 */
package lottie.network;

import adapter.TaskListUpdateContinuation;

import loader.DataLoader;
import loader.LoaderFactory;
import loader.SqlQuery;
import loader.UriFetcherFactory;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import host.HostMenuProvider;
import host.SnoozeComponent;

import viewcompat.InsetsBuilder;
import viewcompat.LegacyInsetsBuilder;
import viewcompat.MenuItemProvider;
import viewcompat.ModernInsetsBuilder;
import viewcompat.WindowInsetsCompat;

import actionbar.ToolbarActionHost;

import pointer.PointerChange;
import pointer.PointerData;
import pointer.PointerState;

import peer.PeerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuModel;
import menu.TaskDeleteInListContinuation;

import widget.MenuItemClickListener;
import widget.ReviewManager;

import platform.ActivityResultCallbackImpl;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import webkit.TaskDeleteContinuation;
import webkit.TaskSaveContinuation;

import sparse.TaskUpdateContinuation;

import edit.EditTaskComponent;
import edit.EditTaskSettings;
import edit.Unit;

import recycler.GestureListener;

import digest.TaskDao;

import insert.TaskListInsertContinuation;

public class LottieCacheHandler implements MenuItemClickListener, ReviewManager, TaskDeleteInListContinuation, WebMessageListenerBoundaryInterface, TaskSaveContinuation, provider.InstanceFactory, loader.ByteArrayConverter, LoaderFactory, encode.DataEncoder, UriFetcherFactory {

    // The object behind this instance; its type depends on kind.
    public Object target;
    /**
     * Chooses the branch in createHasher (21) and createCoder (24); constructors also use it to
     * decide what target to build.
     */
    public int kind;

    @Override
    public final Class getDataType() {
        // Matches wrapBuffer, which hands back the bytes as a ByteBuffer.
        return ByteBuffer.class;
    }

    @Override
    public final String[] fetchSupportedFeatures() {
        // Forwards the feature list of the wrapped factory, unlike getSupportedFeatures further
        // down, which returns a fixed list.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final Object createHasher() {
        // For kind 21, target is an ArgumentBundle whose seven slots are unpacked by position; the
        // casts must match the order EditTaskComponent expects.
        switch (this.kind) {
            case 21:
                bundle.ArgumentBundle arguments = (bundle.ArgumentBundle) this.target;
                TaskListInsertContinuation first = (TaskListInsertContinuation) arguments.first;
                TaskListInsertContinuation second = (TaskListInsertContinuation) arguments.second;
                TaskListInsertContinuation third = (TaskListInsertContinuation) arguments.third;
                TaskListInsertContinuation fourth = (TaskListInsertContinuation) arguments.fourth;
                EditTaskSettings settings = (EditTaskSettings) arguments.fifth;
                Unit unit = (Unit) arguments.sixth;
                dispatch.DispatcherSource dispatcherSource = (dispatch.DispatcherSource) arguments.seventh;
                return new EditTaskComponent(first, second, third, fourth, settings, unit, dispatcherSource);
            default:
                try {
                    // Every Java platform is required to provide SHA-256, so the RuntimeException
                    // path is not expected in practice; each call gets a fresh digest instance.
                    MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                    return new TaskDao(sha256);
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final Object wrapBuffer(byte[] bytes) {
        // ByteBuffer.wrap shares the array rather than copying it, so later changes to bytes show
        // through the buffer.
        return ByteBuffer.wrap(bytes);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createDataFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.o_2((ContentResolver) this.target, uri, 1);
    }

    public final WindowInsetsCompat getConfig() {
        // Only valid for kind 11, where the constructors put a ModernInsetsBuilder or
        // LegacyInsetsBuilder in target.
        return ((InsetsBuilder) this.target).build();
    }

    @Override
    public final void setMenu(MenuModel menuModel) {
        widget.OverflowPresenter presenter = ((Toolbar) this.target).a.presenter;
        // Providers are asked to prepare the menu only when there is no presenter or its overflow
        // is not showing; the g0 callback below gets the menu in either case.
        if (presenter == null || !presenter.isShowingOverflow()) {
            for (MenuItemProvider menuProvider : (CopyOnWriteArrayList<MenuItemProvider>) ((Toolbar) this.target).V.providers) {
                ((HostMenuProvider) menuProvider).host.prepareMenu(menuModel);
            }
        }

        TaskDeleteInListContinuation callback = ((Toolbar) this.target).g0;
        if (callback != null) {
            callback.setMenu(menuModel);
        }

    }

    @Override
    public final boolean encodeStream(Object data, File file, encode.EncodeOptions options) {
        InputStream input = (InputStream) data;
        // Borrows a 65536-byte array from the pool; the put in finally returns it whether copying
        // succeeds or fails.
        byte[] buffer = (byte[]) ((pool.ByteArrayPool) this.target).get(byte[].class, 65536);
        boolean success = false;
        OutputStream output = null;

        try {
            output = new FileOutputStream(file);

            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }

            // Closing inside the try means a failed close is reported as failure, because success
            // is set only after it.
            output.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Covers the path where read or write threw before the close in the try was reached.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }

            ((pool.ByteArrayPool) this.target).put(buffer);
        }

        return success;
    }

    @Override
    public void onSizeChanged(int value) {
    }

    @Override
    public void onIndexChanged(int value) {
    }

    @Override
    public final DataLoader createCoder(SqlQuery query) {
        // Kind 24 builds a loader over the TaskListUpdateContinuation made in the int constructor;
        // any other kind passes this as the factory to a UriDataLoader.
        switch (this.kind) {
            case 24:
                return new loader.ByteArrayDataLoader(((TaskListUpdateContinuation) this.target), 1);
            default:
                return new loader.UriDataLoader(this);
        }
    }

    @Override
    public void onScale(int value, float amount) {
    }

    @Override
    public final boolean onMenuItemPerformed(MenuModel menuModel, MenuItem item) {
        Object toolbar = this.target;
        // Short-circuits to false when no g0 callback is set.
        return ((Toolbar) toolbar).g0 != null && ((Toolbar) toolbar).g0.onMenuItemPerformed(menuModel, item);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Passes a fixed feature id of 0 along with the clicked item.
        return ((ToolbarActionHost) this.target).windowCallback.onMenuItemSelected(0, item);
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        Object webViewProvider = ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView);
        // The factory returns a raw object; castTo turns it into the typed boundary interface.
        return (WebViewProviderBoundaryInterface) boundary.ResultKt.castTo(WebViewProviderBoundaryInterface.class, webViewProvider);
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        Object statics = ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics();
        return (StaticsBoundaryInterface) boundary.ResultKt.castTo(StaticsBoundaryInterface.class, statics);
    }

    @Override
    public final String[] getSupportedFeatures() {
        // A fixed pair of features, independent of target.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessageBoundaryInterface boundaryMessage = (WebMessageBoundaryInterface) boundary.ResultKt.castTo(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = boundaryMessage.getPorts();
        channel.MessagePortHandle[] portHandles = new channel.MessagePortHandle[ports.length];

        // Each raw port handler is wrapped one to one, so portHandles keeps the order and length
        // of ports.
        for (int i = 0; i < ports.length; ++i) {
            channel.MessagePortHandle portHandle = new channel.MessagePortHandle(ports[i]);
            portHandles[i] = portHandle;
        }

        Object converted;
        // When the payload feature is supported, the message is read by payload type: 0 as a
        // string and 1 as an array buffer. Any other type leaves converted null, and the message
        // is then dropped. Without the feature, getData is used.
        if (TaskDeleteContinuation.feature.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) boundary.ResultKt.castTo(WebMessagePayloadBoundaryInterface.class, boundaryMessage.getMessagePayload());
            switch (payload.getType()) {
                case 0:
                    message.WebMessageData textData = new message.WebMessageData(payload.getAsString(), portHandles);
                    converted = textData;
                    break;
                case 1:
                    message.WebMessageData bufferData = new message.WebMessageData(payload.getAsArrayBuffer(), portHandles);
                    converted = bufferData;
                    break;
                default:
                    converted = null;
            }
        } else {
            converted = new message.WebMessageData(boundaryMessage.getData(), portHandles);
        }

        message.WebMessageData webMessage = (message.WebMessageData) converted;
        // Messages with an unrecognised payload type never reach the listener.
        if (webMessage != null) {
            JsReplyProxyBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) boundary.ResultKt.castTo(JsReplyProxyBoundaryInterface.class, replyHandler);
            // The listener receives the peer taken from the reply proxy, with PeerFactory passed
            // in to supply it, rather than the raw reply handler.
            PeerFactory peerFactory = new PeerFactory(replyProxy, 1);
            webkit.ReplyProxy peer = (webkit.ReplyProxy) replyProxy.getOrCreatePeer(peerFactory);
            ((message.MessageListener) this.target).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer);
        }

    }

    public final File findCachedFile(String url) {
        // Checks JSON, then ZIP, then GZIP and returns the first that exists. Because temp is
        // false, files still under the temporary name from writeToCache are not matched.
        File jsonFile = new File(this.getCacheDirectory(), cacheFileName(url, ListenerHolder2.JSON, false));
        if (jsonFile.exists()) {
            return jsonFile;
        }

        File zipFile = new File(this.getCacheDirectory(), cacheFileName(url, ListenerHolder2.ZIP, false));
        if (zipFile.exists()) {
            return zipFile;
        }

        File gzipFile = new File(this.getCacheDirectory(), cacheFileName(url, ListenerHolder2.GZIP, false));
        if (gzipFile.exists()) {
            return gzipFile;
        }

        return null;
    }

    public final void clearCache() {
        ((SnoozeComponent) this.target).controller.refresh();
    }

    public final File getCacheDirectory() {
        String directoryName = "lottie_network_cache";
        // Only valid when target is an ActivityResultCallbackImpl, whose context supplies the app
        // cache directory.
        Context context = (Context) ((ActivityResultCallbackImpl) this.target).context;
        File directory = new File(context.getCacheDir(), directoryName);
        // A plain file with the directory's name would block mkdirs, so it is deleted first; each
        // call makes sure the directory exists again.
        if (directory.isFile()) {
            directory.delete();
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory;
    }

    // Builds a file name from the url; names that would be too long are replaced by an MD5 hex digest.
    public static String cacheFileName(String s, ListenerHolder2 listenerHolder, boolean temp) {
        String fileExtension = listenerHolder.extension;
        if (temp) {
            // The temporary form adds ".temp" to the extension, so the temporary and final names
            // differ and findCachedFile ignores unfinished files.
            fileExtension = text.Strings.join(".temp", fileExtension);
        }
        String s1 = s.replaceAll("\\W+", "");
        // Leaves room for the extension: with a 5-character extension the stripped URL may be up
        // to 237 characters.
        int maxLength = 242 - fileExtension.length();
        // Longer names are replaced by the MD5 hex digest of the stripped string; if MD5 is
        // unavailable, the name is cut to maxLength instead.
        if (s1.length() > maxLength) {
            MessageDigest instance;
            try {
                instance = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                s1 = s1.substring(0, maxLength);
                return strings.Concat.join("lottie_cache_", s1, fileExtension);
            }
            byte[] hashBytes = instance.digest(s1.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : hashBytes) {
                // Each of the 16 digest bytes becomes exactly two lowercase hex digits, including
                // negative bytes, so the hashed part is always 32 characters.
                builder.append(String.format("%02x", b));
            }
            s1 = builder.toString();
        }
        return strings.Concat.join("lottie_cache_", s1, fileExtension);
    }

    public final pointer.PointerEventBatch buildState(pointer.PointerInput input, pointer.PositionMapper mapper) {
        // target is a TaskUpdateContinuation mapping pointer id to the PointerState saved while
        // that pointer was down. Each pointer becomes a PointerChange pairing its current values
        // with the previous ones.
        List pointers = input.pointers;
        TaskUpdateContinuation states = new TaskUpdateContinuation(pointers.size());
        int size = pointers.size();
        for (int i = 0; i < size; ++i) {
            PointerData pointerData = (PointerData) pointers.get(i);
            PointerState previous = (PointerState) ((TaskUpdateContinuation) target).get(pointerData.id);
            long uptime;
            long position;
            boolean down;
            // A pointer with no saved state uses its current uptime and position as the previous
            // values, with previous down false.
            if (previous == null) {
                uptime = pointerData.uptime;
                position = pointerData.position;
                down = false;
            } else {
                // The saved position is in screen coordinates, so it is mapped back to local
                // coordinates through mapper, which must be a platform.HostView.
                position = ((platform.HostView) mapper).screenToLocal(previous.screenPosition);
                uptime = previous.uptime;
                down = previous.down;
            }

            long id = pointerData.id;
            states.put(id, new PointerChange(id, pointerData.uptime, pointerData.position, pointerData.down, pointerData.pressure, uptime, position, down, pointerData.type, pointerData.historical, pointerData.scrollDelta, pointerData.originalPosition));
            boolean isDown = pointerData.down;
            id = pointerData.id;
            // Only pressed pointers keep saved state; once a pointer is reported up, its entry is
            // removed, so the next event for that id counts as new.
            if (isDown) {
                ((TaskUpdateContinuation) this.target).put(id, new PointerState(pointerData.uptime, pointerData.screenPosition, isDown));
            } else {
                ((TaskUpdateContinuation) this.target).remove(id);
            }
        }
        return new pointer.PointerEventBatch(states, input);
    }

    public final long readUnsignedInt() {
        // Reads four bytes in the buffer's byte order and advances the position by 4. Masking
        // gives 0 to 4294967295: bytes FF FF FF FF read as -1 and become 4294967295.
        return ((ByteBuffer) target).getInt() & 0xffffffffL;
    }

    public final void skipBytes(int count) {
        Object buffer;
        Object other = buffer = target;
        ((Buffer)(ByteBuffer) buffer).position(((ByteBuffer) other).position() + count);
    }

    public final File writeToCache(String url, InputStream input, ListenerHolder2 extension) throws IOException {
        // The data is written under the temporary name from cacheFileName, and that temporary file
        // is returned.
        String fileName = cacheFileName(url, extension, true);
        File file = new File(this.getCacheDirectory(), fileName);

        // The outer finally closes input even if opening the output file fails; the inner one
        // closes output after copying in 1024-byte chunks.
        try {
            FileOutputStream output = new FileOutputStream(file);

            try {
                byte[] buffer = new byte[1024];

                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        output.flush();
                        break;
                    }

                    output.write(buffer, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }

        return file;
    }

    public LottieCacheHandler(int kind) {
        this.kind = kind;
        // SDK 30 and above gets ModernInsetsBuilder; older versions get LegacyInsetsBuilder.
        if (this.kind == 11) {
            this.target = Build.VERSION.SDK_INT >= 30 ? new ModernInsetsBuilder() : new LegacyInsetsBuilder();
            return;
        }

        if (this.kind == 24) {
            // The loader target keeps a reference to this handler, with 29 passed through
            // unchanged.
            this.target = new TaskListUpdateContinuation(this, 29);
            return;
        }

        // Kinds 27 and 29 leave target null, so any method that casts target fails on them.
        if (this.kind == 27 || this.kind == 29) {
            return;
        }

        // Any other kind starts with an empty pointer-state map for buildState.
        this.target = new TaskUpdateContinuation(null);
    }

    public LottieCacheHandler(Context context, GestureListener listener, int unused) {
        // The int argument is ignored.
        this(context, listener);
    }

    public LottieCacheHandler(Context context, GestureListener listener) {
        this.kind = 10;
        this.target = new GestureDetector(context, listener, null);
    }

    public LottieCacheHandler(ByteBuffer buffer) {
        this.kind = 15;
        this.target = buffer;

        ByteOrder order = ByteOrder.BIG_ENDIAN;
        // Sets big-endian order on the caller's buffer itself, so readUnsignedInt reads the most
        // significant byte first.
        buffer.order(order);
    }

    public LottieCacheHandler(Context context, Uri uri) {
        kind = 9;
        // Keeps the provider client itself as target, not the resolver.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public LottieCacheHandler(WindowInsetsCompat insets) {
        this.kind = 11;
        this.target = Build.VERSION.SDK_INT >= 30 ? new ModernInsetsBuilder(insets) : new LegacyInsetsBuilder(insets);
    }

    public LottieCacheHandler() {
        // Kind 27 with a null target.
        this(27);
    }

    /**
     * The caller must pass a target whose type matches the methods that will be called for that
     * kind.
     */
    public LottieCacheHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
