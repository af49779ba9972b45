package com.weldatra.qhkdbox.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import cn.jpush.android.api.JPushInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.okgo.OkGo;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.milerio.module.sdk.ModuleController;
import com.weldatra.backend.BackendServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of running the app under Robolectric: starts the backend stand-in, launches the
 * manifest's launcher activity, starts the activities the app asks for, finishes them, delivers
 * results and permission answers, and lets a person (AppHost) or a test act on the screen.
 */
public class Host {

    /** One activity of the task, with the request code it was started with (-1: none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private final Application app;
    private int toasts;
    private int startIds;
    private final List<Intent> elsewhere = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<View> surfaced = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<View, Boolean>());
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    private ShadowActivity.PermissionsRequest answered;

    public Host() {
        localOnly();
        // the phone plays the app's sounds; each lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        toasts = ShadowToast.shownToastCount();
    }

    /**
     * The device reaches no host but this machine: a connection elsewhere (a picture on a fixed
     * outside host, say) goes to a closed local port and fails, as offline.
     */
    private static void localOnly() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String h = uri.getHost();
                if (h == null || h.equals("127.0.0.1") || h.equals("localhost")) {
                    return java.util.Collections.singletonList(Proxy.NO_PROXY);
                }
                return java.util.Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, java.io.IOException ioe) {
            }
        });
    }

    public Application app() {
        return app;
    }

    /**
     * Opens a screen of the app by intent, as another app or the system would: className is
     * relative to com.weldatra.qhkdbox.app (record.RecordActivity) or whole; extras key=value
     * (true/false and whole numbers are taken as such).
     */
    public Activity open(String className, String... extras) {
        String name = className.contains(".app.") ? className : "com.weldatra.qhkdbox.app." + className;
        Intent intent = new Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String e : extras) {
            int eq = e.indexOf('=');
            String key = e.substring(0, eq);
            String value = e.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        app.startActivity(intent);
        settle();
        return top();
    }

    /** What the app asked other apps to do (the dialer, the gallery, the installer), in order. */
    public List<Intent> elsewhere() {
        return elsewhere;
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        start(main, -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) {
                e.activity().finish();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0 && stack.get(i).activity().getClass() != cls; i--) {
                stack.get(i).activity().finish();
            }
            for (Entry e : stack) {
                if (e.activity().getClass() == cls) {
                    e.activity().finish();
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.activity().isResumed()) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(c, requestCode));
        c.setup();
        View decor = c.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        if (below != null && !below.activity().isFinishing()) {
            below.controller.stop();
        }
    }

    /**
     * Runs what the app posted to its main looper until nothing is pending and no request is in
     * flight, starting the activities it asked for and finishing the ones that finished.
     */
    public void settle() {
        long quietSince = -1;
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            main.idle();
            boolean changed = routeActivities() | runStartedServices() | ProfileActions.preview();
            draw();
            okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
            boolean busy = changed || !main.isIdle() || calls.runningCallsCount() + calls.queuedCallsCount() > 0;
            if (busy) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 150) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Settles until done holds (work on the app's own threads, such as compressing a picture). */
    public void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            settle();
        }
    }

    /** One frame of the screen: 16 ms pass and the windows are drawn. */
    private void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        draw();
    }

    /**
     * Draws the windows (what moves while drawn, such as a drawer sliding open, moves on as time
     * passes); a camera preview shown for the first time gets its surface.
     */
    private void draw() {
        for (View root : windows()) {
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(canvas);
            }
            giveSurfaces(root);
        }
    }

    private void giveSurfaces(View v) {
        if (v instanceof SurfaceView && v.isShown() && surfaced.add(v)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(v)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
                c.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                giveSurfaces(g.getChildAt(i));
            }
        }
    }

    /** Runs the services the app started: each is created once and gets each start command. */
    @SuppressWarnings("unchecked")
    private boolean runStartedServices() {
        boolean any = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric lists the intent of each bindService among the started ones too: one
            // without extras adds nothing to a service that runs
            if (next.getExtras() == null && services.containsKey(componentClass(next))) {
                continue;
            }
            try {
                service((Class<? extends Service>) Class.forName(next.getComponent().getClassName()), next)
                        .withIntent(next).startCommand(0, ++startIds);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no such service: " + next.getComponent(), e);
            }
            any = true;
        }
        return any;
    }

    private static Class<?> componentClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The app's running service of this class, created with this intent when there is none. */
    @SuppressWarnings("unchecked")
    public <S extends Service> ServiceController<S> service(Class<S> cls, Intent intent) {
        ServiceController<? extends Service> c = services.get(cls);
        if (c == null) {
            c = Robolectric.buildService(cls, intent).create();
            services.put(cls, c);
        }
        return (ServiceController<S>) c;
    }

    /** Lets time pass on the main looper (count-downs, delayed posts), then settles. */
    public void waitSeconds(long seconds) {
        for (long i = 0; i < seconds * 1000 / 16; i++) {
            frame();
            routeActivities();
            runStartedServices();
        }
        settle();
    }

    private boolean routeActivities() {
        boolean changed = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent next;
        while ((next = shadowApp.getNextStartedActivity()) != null) {
            int requestCode = -1;
            for (Entry e : new ArrayList<>(stack)) {
                ShadowActivity.IntentForResult ifr = shadowOf(e.activity()).peekNextStartedActivityForResult();
                if (ifr != null && ifr.intent == next) {
                    shadowOf(e.activity()).getNextStartedActivityForResult();
                    requestCode = ifr.requestCode;
                }
            }
            if (next.getComponent() == null) {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) && requestCode >= 0) {
                    takePhoto(next);
                    changed = true;
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    System.out.println("(the host has no app for " + next + ")");
                    elsewhere.add(next);
                }
                continue;
            }
            start(next, requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (e.activity().isResumed()) {
                e.controller.pause();
            }
            e.controller.stop().destroy();
            changed = true;
            if (wasTop && !stack.isEmpty()) {
                Entry now = stack.get(stack.size() - 1);
                if (now.activity().isFinishing()) {
                    continue;
                }
                if (e.requestCode >= 0) {
                    ShadowActivity finished = shadowOf(e.activity());
                    printResult(e.activity());
                    shadowOf(now.activity()).callOnActivityResult(e.requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                now.controller.restart().resume();
            }
        }
        return changed;
    }

    /**
     * The camera app answers a capture request as pickPicture's gallery answers: it photographs the
     * held picture (ProfileActions.hold) into the output the request names.
     */
    private void takePhoto(Intent capture) {
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(ProfileActions.PictureCamera.picture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(top()).receiveResult(capture, Activity.RESULT_OK, new Intent());
    }

    /** What a screen that finished hands back to the one that opened it. */
    private static void printResult(Activity a) {
        StringBuilder sb = new StringBuilder("(" + a.getClass().getSimpleName() + " result "
                + (shadowOf(a).getResultCode() == Activity.RESULT_OK ? "OK" : String.valueOf(shadowOf(a).getResultCode())));
        Intent data = shadowOf(a).getResultIntent();
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                sb.append(' ').append(key).append('=').append(data.getExtras().get(key));
            }
        }
        System.out.println(sb.append(')'));
    }

    // ---------------------------------------------------------------------------------------------
    // a person's actions

    /** Root views of the windows on screen, the activity's first, the topmost (dialogs) last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) f.get(global));
            List<View> shown = new ArrayList<>();
            Activity top = top();
            for (View v : all) {
                if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) {
                    continue;
                }
                Activity owner = unwrap(v);
                for (Entry e : stack) {
                    if (e.activity().getWindow().getDecorView() == v) {
                        owner = e.activity();
                    }
                }
                if (owner == null || owner == top) {
                    shown.add(v);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity unwrap(View v) {
        android.content.Context c = v.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The shown view with this id name, looked for in the topmost window first. */
    public View find(String idName) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idName);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view #" + idName + " on screen");
    }

    private View findText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findText(roots.get(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findText(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private View find(View v, String idName) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (idName.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), idName);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the view with this id name or, when there is none, the view showing exactly this text. */
    public void tap(String idName) {
        View v;
        try {
            v = find(idName);
        } catch (IllegalArgumentException noId) {
            v = findText(idName);
            if (v == null) {
                throw new IllegalArgumentException("no view #" + idName + " or \"" + idName + "\" on screen");
            }
        }
        if (!v.isEnabled()) {
            System.out.println("(#" + idName + " is disabled)");
            return;
        }
        if (!v.performClick()) {
            // a view without a click listener of its own: the tap reaches its clickable parent
            for (View p = v; p.getParent() instanceof View; ) {
                p = (View) p.getParent();
                if (p.isClickable() && p.performClick()) {
                    break;
                }
            }
        }
        settle();
    }

    /** Presses the view with this id name for a while (a long click). */
    public void press(String idName) {
        find(idName).performLongClick();
        settle();
    }

    /** Types text into the view with this id name: a text field, or a view with a single text field inside. */
    public void type(String idName, String text) {
        List<EditText> fields = new ArrayList<>();
        fields(find(idName), fields);
        if (fields.size() != 1) {
            throw new IllegalArgumentException("#" + idName + " is no text field");
        }
        fields.get(0).requestFocus();
        fields.get(0).setText(text);
        settle();
    }

    private static void fields(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps row n (from 0) of a list (RecyclerView or ListView). */
    public void row(String idName, int n) {
        View v = find(idName);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                throw new IllegalArgumentException("no row " + n + " in #" + idName);
            }
            h.itemView.performClick();
        } else if (v instanceof AbsListView) {
            AbsListView lv = (AbsListView) v;
            lv.performItemClick(lv.getAdapter().getView(n, null, lv), n, lv.getAdapter().getItemId(n));
        } else {
            throw new IllegalArgumentException("#" + idName + " is no list");
        }
        settle();
    }

    /** Scrolls a list to its end, as a finger does to load the next page. */
    public void scrollToEnd(String idName) {
        View v = find(idName);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            settle();
        }
        drag(v, -1);
    }

    /**
     * Pulls the view down, as a finger does to refresh a list. A PtrFrameLayout is pulled through
     * its own autoRefresh: its scroll checker re-posts itself at once and would never end on a
     * looper whose clock stands still while it runs.
     */
    public void pull(String idName) {
        View v = find(idName);
        if (v instanceof PtrFrameLayout) {
            ((PtrFrameLayout) v).autoRefresh(true, 0);
            settle();
        } else {
            drag(v, 1);
            if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) {
                circleInPlace((SwipeRefreshLayout) v);
            }
        }
    }

    /**
     * A SwipeRefreshLayout refreshes when its circle's animation ends, which a real draw tells the
     * circle (View.onAnimationEnd) and Robolectric's animation runner does not: the host tells it.
     */
    private void circleInPlace(SwipeRefreshLayout layout) {
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    end.invoke(child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** A finger's drag over most of the view's height, down (1) or up (-1), in 16 ms steps. */
    private void drag(View v, int direction) {
        long down = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float from = direction > 0 ? v.getHeight() / 5f : v.getHeight() * 4 / 5f;
        float to = direction > 0 ? v.getHeight() * 4 / 5f : v.getHeight() / 5f;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            frame();
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    from + (to - from) * i / 10, 0));
        }
        frame();
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        waitSeconds(1);
    }

    public void back() {
        Activity a = top();
        if (a != null) {
            a.onBackPressed();
        }
        settle();
    }

    /** Answers the top activity's last permission request: grants (or denies) all it asked for. */
    public void answerPermissions(boolean grant) {
        Activity a = top();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (req == null || req == answered) {
            System.out.println("(no permission request pending)");
            return;
        }
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            shadowOf(app).grantPermissions(req.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(req.requestedPermissions);
        }
        answered = req;
        // the answer comes back the way the system's permission screen sends it, so the activity
        // also learns that its request is over
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, req.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        try {
            Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
            dispatch.setAccessible(true);
            dispatch.invoke(a, req.requestCode, answer);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Taps an item of the top activity's options menu. */
    public void menu(String idName) {
        Activity a = top();
        shadowOf(a).clickMenuItem(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
        settle();
    }

    /** A person's first start up to the main screen: permissions, splash, password login. */
    public void logIn(String mobile, String password) {
        launch();
        answerPermissions(true);
        waitSeconds(6);
        tap("btn_psw");
        type("et_login_mobile", mobile);
        type("et_login_psw", password);
        tap("cb_agree");
        tap("btn_login");
    }

    /** The same by SMS code: the code is the one the backend sent to this mobile. */
    public void logInBySms(String mobile) {
        launch();
        answerPermissions(true);
        waitSeconds(6);
        type("et_login_mobile", mobile);
        tap("btn_verification");
        type("et_login_verification_code", BackendServer.start().lastSmsCode(mobile));
        tap("cb_agree");
        tap("btn_login");
    }

    /** Taps the view; the gallery it opens hands back this picture (PNG or JPEG bytes). */
    public void pickPicture(String idName, byte[] picture) {
        Activity a = top();
        File file = new File(app.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        find(idName).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        if (asked == null) {
            System.out.println("(no picture was asked for)");
        } else {
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        settle();
    }

    /** Opens the main screen's drawer, taps its item and lets the drawer slide shut. */
    public void drawer(String item) {
        tap("navigation_bar_left_item");
        waitSeconds(1);
        tap(item);
        waitSeconds(1);
    }

    /** Taps the newest notification of the device. */
    public void notification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        if (all.isEmpty()) {
            System.out.println("(no notification)");
            return;
        }
        try {
            all.get(all.size() - 1).contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    // ---------------------------------------------------------------------------------------------
    // the devices

    /**
     * Holds a code in front of the camera of the scanner on screen: the camera hands the scanner
     * one preview frame (NV21, at the camera's preview size) that shows the code, as a QR code or,
     * with oneDimension, as a Code 128 bar code. With no scanner on screen (a card scan through the
     * app's CameraManager) the code is held up, as a picture, for the frame the screen asks for.
     */
    public void scan(String code, boolean oneDimension) {
        View scanner = findScanner(windows());
        if (scanner == null) {
            ProfileActions.hold(ContentActions.picture(code, oneDimension ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE));
            settle();
            return;
        }
        Camera camera = null;
        for (Class<?> c = scanner.getClass(); c != null && camera == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Camera.class) {
                    f.setAccessible(true);
                    try {
                        camera = (Camera) f.get(scanner);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        int w = 640;
        int h = 480;
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            w = size.width;
            h = size.height;
        }
        // the app's own scanner turns a portrait frame a quarter before decoding: a bar code is
        // drawn as the sensor sees it
        boolean turned = oneDimension && scanner instanceof com.weldatra.mvp.zxing.qr.QRCodeView;
        byte[] frame = frame(code, oneDimension, w, h, turned);
        if (camera != null && scanner instanceof cn.bingoogolapple.qrcode.core.QRCodeView) {
            shadowOf(camera).invokePreviewCallback(frame);
        } else {
            ((Camera.PreviewCallback) scanner).onPreviewFrame(frame, camera);
        }
        settle();
    }

    private static View findScanner(List<View> roots) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findScanner(roots.get(i));
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View findScanner(View v) {
        if (v instanceof Camera.PreviewCallback && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findScanner(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** An NV21 frame of w x h that shows the code dark on light, in its middle. */
    static byte[] frame(String code, boolean oneDimension, int w, int h, boolean turned) {
        BitMatrix m;
        try {
            m = oneDimension
                    ? new Code128Writer().encode(code, BarcodeFormat.CODE_128, turned ? h * 3 / 4 : w * 3 / 4, 1)
                    : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, h * 3 / 4, h * 3 / 4);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] nv21 = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(nv21, 0, w * h, (byte) 235);
        java.util.Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        int mw = m.getWidth();
        int mh = oneDimension ? (turned ? w / 2 : h / 2) : m.getHeight();
        int across = turned ? mh : mw;
        int down = turned ? mw : mh;
        int left = (w - across) / 2;
        int top = (h - down) / 2;
        for (int y = 0; y < down; y++) {
            for (int x = 0; x < across; x++) {
                // turned: the bar code's x runs down the frame, bottom to top
                int mx = turned ? (down - 1 - y) : x;
                int my = turned ? x : y;
                boolean dark = oneDimension ? m.get(mx, 0) : m.get(mx, my);
                if (dark) {
                    nv21[(top + y) * w + left + x] = 16;
                }
            }
        }
        return nv21;
    }

    /** Makes the device one of this brand (the app treats a "SUPOIN" handheld as an RFID device). */
    public void brand(String brand) {
        org.robolectric.shadows.ShadowBuild.setBrand(brand);
    }

    /** Brings these RFID tags within the reach of the RFID module stand-in (none: clears). */
    public void rfid(String... tags) {
        ModuleController.setTagsInReach(tags);
        settle();
    }

    /** The push service delivers a notification (or, with custom, a message) to the app. */
    public void push(boolean custom, String content, String extrasJson) {
        JPushInterface.push(app, custom, content, extrasJson);
        settle();
    }

    // ---------------------------------------------------------------------------------------------
    // what is on screen

    public static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null; // no id, or one the code generated
        }
        try {
            String name = v.getResources().getResourceEntryName(v.getId());
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? "android:" + name : name;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The new toasts since the last call. */
    public List<String> newToasts() {
        List<String> out = new ArrayList<>();
        int n = ShadowToast.shownToastCount();
        if (n > toasts && ShadowToast.getTextOfLatestToast() != null) {
            out.add(ShadowToast.getTextOfLatestToast());
        }
        toasts = n;
        return out;
    }

    /** The top activity and the visible views of each window, one line each, as laid out at the next frame. */
    public String screen() {
        for (View root : windows()) {
            root.requestLayout();
        }
        frame();
        StringBuilder sb = new StringBuilder();
        Activity a = top();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append('\n');
        List<View> roots = windows();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                sb.append("-- window ").append(i).append(" (").append(roots.get(i).getClass().getSimpleName()).append(")\n");
            }
            dump(roots.get(i), sb, 1);
        }
        for (String t : newToasts()) {
            sb.append("toast: ").append(t).append('\n');
        }
        return sb.toString();
    }

    /** All the visible texts on screen, for tests. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        for (View r : windows()) {
            texts(r, sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    private static void dump(View v, StringBuilder sb, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        if ("action_bar_root".equals(id) || "android:content".equals(id) || "android:statusBarBackground".equals(id)
                || "android:navigationBarBackground".equals(id)) {
            id = null; // the window's own frame
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (v instanceof EditText && (text == null || text.isEmpty()) && ((EditText) v).getHint() != null) {
            text = "hint: " + ((EditText) v).getHint();
        }
        boolean list = v instanceof RecyclerView || v instanceof AbsListView;
        if (id != null || (text != null && !text.isEmpty()) || list) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(id != null ? "#" + id : "-").append(' ').append(v.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (v instanceof Checkable) {
                sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            }
            if (!v.isEnabled()) {
                sb.append(" (disabled)");
            }
            if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) {
                sb.append(" (refreshing)");
            }
            if (list) {
                int n = v instanceof RecyclerView ? (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount())
                        : (((AbsListView) v).getAdapter() == null ? 0 : ((AbsListView) v).getAdapter().getCount());
                sb.append(" (").append(n).append(" rows)");
            }
            sb.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), sb, depth);
            }
        }
    }
}
