package com.evrozo.osmanli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.DeviceThreads;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (README, "Start"): runs the app from its launcher under Robolectric with the stand-in
 * servers on 127.0.0.1, and lets a person use it by typed commands. It only hosts: it starts the activities the app
 * asks for, shows the screen and hands taps, text and keys to the views. Not a test (no "Test" suffix): main() runs
 * it through JUnit so that Robolectric can load the app. Conscrypt is off: its provider breaks the JDK's TLS that
 * the stand-in serves in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
// the classes that read the idle clock (System.nanoTime) read the device's clock, which `wait MINUTES` moves;
// the screen is a common phone's (Robolectric's default is a small 320x470dp one)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = standin.ShadowPlayServices.class, instrumentedPackages = {"com.evrozo.osmanli.DefaultApplication", "com.evrozo.osmanli.ui.activity.BaseActivity", "com.evrozo.osmanli.ui.fragments.trading.BridgeBaseFragment"})
public class StartHost {
    static final String LAUNCHER = "com.evrozo.osmanli.ui.activity.StarterActivity";
    static final String HELP = "commands: show | tap ID-or-TEXT | type ID TEXT | enter ID | pick ID INDEX | swipe ID | drag ID TEXT | press CLASS | back | shot FILE.png | turn land|port | net on|off | wait [MINUTES] | launch | push KEY=VALUE... | notification | quit";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each activity started for a result: who asked, the request code and the intent. */
    private final java.util.Map<Activity, ShadowActivity.IntentForResult> requests = new java.util.IdentityHashMap<>();
    private final java.util.Map<Activity, Activity> callers = new java.util.IdentityHashMap<>();
    /** What each web view last finished loading (a URL or the data it was handed). */
    private final java.util.Map<WebView, Object> loaded = new java.util.WeakHashMap<>();
    private Toast lastToast;

    public static void main(String[] args) throws Exception {
        // the servers close connections idle for a second (the JDK server's own settings), so that after `net off`
        // the app's next request opens a new connection, which the device's network then refuses
        System.setProperty("sun.net.httpserver.idleInterval", "1");
        System.setProperty("sun.net.httpserver.clockTick", "500");
        // a window's frame as a device's window manager works it out: the size its view asked for, placed by its gravity
        // and moved back inside the display (Robolectric otherwise gives every window the whole screen at its x, y)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
        Class.forName("standin.StandInServer").getMethod("start").invoke(null);
        System.out.println("stand-in servers on 127.0.0.1");
        Result result = new JUnitCore().run(StartHost.class);
        result.getFailures().forEach(f -> System.out.println("host stopped: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Class<? extends Activity> launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5fa7c0de51a2b3c4");
        DeviceThreads.mainThreadCallbacks();
        // A phone has an accelerometer, and its auto-rotate setting is on.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        mailApp();
        // the device's network, which `net off` leaves joined but without a way to the servers
        standin.DeviceNetwork.install();
        stack.push(display(Robolectric.buildActivity(launcher), false).setup());
        settle();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println(HELP);
        for (String line; (line = prompt(in)) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "show":
                        break;
                    case "wait":
                        pass(words.length > 1 ? Integer.parseInt(words[1]) : 0);
                        break;
                    case "launch":
                        launch();
                        break;
                    case "tap":
                        View target = find(line.trim().substring(4).trim());
                        if (target.getWidth() == 0 || target.getHeight() == 0) {
                            // a finger can't press what takes no room on the screen
                            System.out.println("! " + line.trim().substring(4).trim() + " has no size");
                        } else if (target instanceof WebView) {
                            pageClick((WebView) target);
                        } else {
                            tap(target);
                        }
                        break;
                    case "type":
                        top().onUserInteraction();
                        ((EditText) find(words[1])).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "pick":
                        AdapterView<?> list = (AdapterView<?>) find(words[1]);
                        int index = Integer.parseInt(words[2]);
                        if (!list.performItemClick(list.getChildAt(index - list.getFirstVisiblePosition()), index, list.getItemIdAtPosition(index))) {
                            list.setSelection(index);
                        }
                        break;
                    case "back":
                        Dialog dialog = showingDialog();
                        if (dialog != null) {
                            dialog.onBackPressed();
                        } else {
                            top().onBackPressed();
                        }
                        break;
                    case "shot":
                        shot(words[1]);
                        break;
                    case "enter":
                        enter(find(words[1]));
                        break;
                    case "swipe":
                        swipe(find(words[1]));
                        break;
                    case "drag":
                        drag(find(words[1]), find(words[2]));
                        break;
                    case "press":
                        if (!press(root(), words[1])) {
                            throw new IllegalArgumentException("no visible control " + words[1]);
                        }
                        break;
                    case "turn":
                        turn("land".equals(words[1]));
                        break;
                    case "net":
                        standin.DeviceNetwork.off = words.length > 1 && words[1].equals("off");
                        break;
                    case "push":
                        push(line.trim().substring(4).trim());
                        break;
                    case "notification":
                        openNotification();
                        break;
                    default:
                        System.out.println(HELP);
                        continue;
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
            print();
        }
    }

    /**
     * A control is pressed (the activity hears the user's interaction first, as from a touch); on anything else a
     * finger lands on the view's middle and the touch goes through the window as a device's does, so a label's
     * control or a row that takes touches gets it. A label outside the window presses the control that holds it.
     */
    private void tap(View target) {
        if (target.isClickable()) {
            top().onUserInteraction();
            target.performClick();
            return;
        }
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View window = target.getRootView();
        if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            top().onUserInteraction();
            target.performClick();
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        touch(window, now, now, MotionEvent.ACTION_DOWN, x, y);
        touch(window, now, now, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger drags right to left across the view (a swipe row's menu opens). */
    private void swipe(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float y = at[1] + target.getHeight() / 2f;
        View window = target.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        top().onUserInteraction();
        touch(window, down, down, MotionEvent.ACTION_DOWN, at[0] + target.getWidth() - 2, y);
        // a finger's moves come some 20 pixels apart, so the row, which claims a drag sooner than the pager around it, gets it
        for (int step = 1; step <= 50; step++) {
            touch(window, down, down + step * 8, MotionEvent.ACTION_MOVE, at[0] + target.getWidth() - 2 - step * target.getWidth() * 0.016f, y);
        }
        touch(window, down, down + 408, MotionEvent.ACTION_UP, at[0] + target.getWidth() * 0.2f - 2, y);
    }

    /**
     * A finger presses the view's middle and moves, frame by frame, onto the middle of the row (of a list) or view showing
     * the text, rests there, pushes on by a quarter of its height and lifts, as a device's touch does.
     */
    private void drag(View from, View onto) {
        for (View row = onto; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView || row.getParent() instanceof AdapterView) {
                onto = row;
                break;
            }
        }
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 2f;
        onto.getLocationInWindow(at);
        float toX = Math.max(at[0], Math.min(at[0] + onto.getWidth() - 1, x));
        float toY = at[1] + onto.getHeight() / 2f;
        View window = from.getRootView();
        int steps = Math.max(10, (int) (Math.hypot(toX - x, toY - y) / (8 * from.getResources().getDisplayMetrics().density)));
        long down = android.os.SystemClock.uptimeMillis();
        top().onUserInteraction();
        touch(window, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= steps + 3; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawFrame();
            float part = Math.min(step, steps) / (float) steps;
            touch(window, down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * part, y + (toY - y) * part);
        }
        // lifted as it moves: a list's row held past the list's edge would scroll it on every frame
        toY += Math.signum(toY - y) * onto.getHeight() / 4f;
        touch(window, down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY);
        touch(window, down, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY);
    }

    /** Presses the first shown control of this class that carries neither id nor text (a swipe menu's icon button). */
    private boolean press(View view, String className) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getClass().getSimpleName().equals(className) && view.isClickable() && view.getWidth() > 0 && view.getHeight() > 0) {
            top().onUserInteraction();
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (press(((ViewGroup) view).getChildAt(i), className)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void touch(View window, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        if (window == top().getWindow().getDecorView()) {
            top().dispatchTouchEvent(event);
        } else {
            window.dispatchTouchEvent(event);
        }
        event.recycle();
    }

    /**
     * Idle time passes as on a device: the device's clock moves on by the minutes, running what falls due on the main
     * looper; then a minute of real time lets the app's java.util timers, which tick on the JVM's clock, take their turn.
     */
    private void pass(int minutes) throws InterruptedException {
        if (minutes > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(minutes));
            Thread.sleep(61000);
        }
    }

    /** The person opens the app again from its launcher icon: its screens close; the process and its storage stay. */
    private void launch() throws ClassNotFoundException {
        while (!stack.isEmpty()) {
            stack.pop().pause().stop().destroy();
        }
        stack.push(Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup());
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }

    /** A device has a mail app: a mailto: intent resolves (the contact form checks that before it starts one). */
    private static void mailApp() {
        android.content.pm.ResolveInfo mail = new android.content.pm.ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mail);
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper and the app's background work, then starts and ends the activities the app asked for. */
    private void settle() throws Exception {
        int quiet = 0;
        for (int round = 0; round < 200 && quiet < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            List<Intent> started = new ArrayList<>();
            java.util.Map<Intent, ShadowActivity.IntentForResult> forResult = new java.util.IdentityHashMap<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                forResult.put(next.intent, next);
            }
            for (Intent next; (next = shadowOf(top()).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            for (Intent next; (next = shadowOf(top().getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            // Robolectric hands the newest start first.
            java.util.Collections.reverse(started);
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    if (Intent.ACTION_CREATE_DOCUMENT.equals(next.getAction()) && forResult.containsKey(next)) {
                        createDocument(forResult.get(next));
                    } else {
                        System.out.println("! the app asks for " + describe(next));
                    }
                    continue;
                }
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        while (!stack.isEmpty()) {
                            stack.pop().pause().stop().destroy();
                        }
                    } else {
                        stack.peek().pause().stop();
                    }
                    System.out.println("-> " + cls.getSimpleName());
                    Activity caller = stack.isEmpty() ? null : top();
                    stack.push(display(Robolectric.buildActivity(cls, next), false).setup());
                    ShadowActivity.IntentForResult request = forResult.get(next);
                    if (request != null && request.requestCode >= 0 && caller != null && !caller.isFinishing()) {
                        requests.put(top(), request);
                        callers.put(top(), caller);
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("! the app starts " + next.getComponent().getClassName() + ", which is not in the build");
                }
                changed = true;
            }
            while (stack.size() > 1 && top().isFinishing()) {
                Activity finished = top();
                ActivityController<? extends Activity> done = stack.pop().pause().stop();
                display(stack.peek(), true).restart();
                ShadowActivity.IntentForResult request = requests.remove(finished);
                Activity caller = callers.remove(finished);
                if (request != null && caller == top()) {
                    // the screen started for a result hands it back before its caller resumes
                    shadowOf(caller).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
                stack.peek().resume();
                done.destroy();
                changed = true;
            }
            changed |= finishPageLoads(top().getWindow().getDecorView());
            changed |= runServices();
            quiet = changed ? 0 : quiet + 1;
            if (!changed) {
                drawFrame();
                // real time for the app's network threads, the looper's clock for its animations and delays
                Thread.sleep(150);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            }
        }
    }

    /**
     * The device's document picker answers ACTION_CREATE_DOCUMENT: the person keeps the offered name (EXTRA_TITLE), a new
     * file of that name is made in a folder of its own, and the documents provider's Uri for it, which opens the file for
     * writing, goes back to the screen that asked as it resumes.
     */
    private void createDocument(ShadowActivity.IntentForResult request) throws Exception {
        java.io.File file = new java.io.File(java.nio.file.Files.createTempDirectory("documents").toFile(), request.intent.getStringExtra(Intent.EXTRA_TITLE));
        android.net.Uri document = android.net.Uri.parse("content://com.android.externalstorage.documents/document/" + android.net.Uri.encode("primary:" + file));
        shadowOf(top().getContentResolver()).registerOutputStream(document, new FileOutputStream(file));
        stack.peek().pause().stop().restart();
        shadowOf(top()).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent().setData(document));
        stack.peek().resume();
        System.out.println("document picker: " + file + " (" + file.length() + " bytes)");
    }

    /** Runs the services the app (or a library in it) started, as the device does: create, start command, destroy once stopped. */
    private boolean runServices() {
        boolean ran = false;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ran = true) {
            try {
                Class<? extends android.app.Service> cls = Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Service.class);
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = Robolectric.buildService(cls, next).create().startCommand(0, 1);
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    service.destroy();
                }
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("! service " + next + ": " + e);
            }
        }
        return ran;
    }

    /**
     * Delivers a push message as Google's push service does: its fields (KEY=VALUE, a word without "=" goes on
     * with the value before it; "gcm.notification.body=..." for a notification) to the app's messaging service.
     */
    private void push(String fields) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setClassName(app.getPackageName(), services.get(0).serviceInfo.name).putExtra("from", "host");
        String key = null;
        for (String word : fields.split("\\s+")) {
            if (word.contains("=")) {
                key = word.substring(0, word.indexOf('='));
                message.putExtra(key, word.substring(word.indexOf('=') + 1));
            } else if (key != null) {
                message.putExtra(key, message.getStringExtra(key) + " " + word);
            }
        }
        app.startService(message);
    }

    /** Prints the newest notification the app posted and taps it: its intent goes off as the system sends it. */
    private void openNotification() {
        List<android.app.Notification> posted = shadowOf((android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (posted.isEmpty()) {
            System.out.println("! no notification");
            return;
        }
        android.app.Notification n = posted.get(posted.size() - 1);
        System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        try {
            n.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            System.out.println("! the notification's intent is gone: " + e);
        }
    }

    /** A page that a web view was told to load finishes loading: its clients hear the start, the progress and the finish. */
    private boolean finishPageLoads(View view) {
        boolean finished = false;
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            ShadowWebView web = shadowOf(webView);
            Object page = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL()
                    : web.getLastLoadData() != null ? web.getLastLoadData() : web.getLastLoadedUrl();
            if (page != null && loaded.get(view) != page) {
                loaded.put(webView, page);
                String url = page instanceof String ? (String) page : web.getLastLoadDataWithBaseURL() != null
                        ? String.valueOf(web.getLastLoadDataWithBaseURL().baseUrl) : "about:blank";
                if (web.getWebViewClient() != null) {
                    web.getWebViewClient().onPageStarted(webView, url, null);
                }
                if (web.getWebChromeClient() != null) {
                    web.getWebChromeClient().onProgressChanged(webView, 100);
                }
                if (web.getWebViewClient() != null) {
                    web.getWebViewClient().onPageFinished(webView, url);
                }
                finished = true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                finished |= finishPageLoads(group.getChildAt(i));
            }
        }
        return finished;
    }

    /** An intent that no screen here takes: its action, data and extras, and those of the intent it carries. */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" type=").append(intent.getType());
        }
        android.os.Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : new java.util.TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                text.append("\n    ").append(key).append(" = ")
                        .append(value instanceof Intent ? "[" + describe((Intent) value).replace("\n", "\n  ") + "]"
                                : value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : String.valueOf(value));
            }
        }
        return text.toString();
    }

    /** Draws the top window as a device draws a frame: animations that go on from draw (a drawer sliding open) move. */
    private void drawFrame() {
        View screen = top().getWindow().getDecorView();
        if (screen.getWidth() > 0 && screen.getHeight() > 0) {
            screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** The window that takes input: the dialog on top, if one is showing, else the top activity. */
    private View root() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /**
     * The newest dialog that shows (one under a dialog that closed is on top again); one of a screen that has closed went
     * with that screen's window, and one of a screen under another stays under it, as on a device.
     */
    private Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (!dialog.isShowing() || dialog.getWindow() == null) {
                continue;
            }
            android.content.Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (!(owner instanceof Activity && (owner != top() || ((Activity) owner).isDestroyed()))) {
                return dialog;
            }
        }
        return null;
    }

    private void print() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("== " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finishing)" : ""));
        print(top().getWindow().getDecorView(), 0);
        View window = root();
        if (window != top().getWindow().getDecorView()) {
            System.out.println("== dialog");
            print(window, 0);
        }
    }

    private void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            text = shadowOf((WebView) view).getLastLoadedUrl();
        }
        String items = view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null
                ? " [" + ((AdapterView<?>) view).getAdapter().getCount() + " items]" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(Math.min(depth, 12)) + view.getClass().getSimpleName()
                    + (id.isEmpty() ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\"") + items);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The visible view with this id name, or else the first visible one showing this text. */
    private View find(String key) {
        View found = find(root(), key, true);
        if (found == null) {
            found = find(root(), key, false);
        }
        if (found == null && key.contains("@")) {
            // ID@TEXT: the view with that id in the row (or group) that holds the first view showing the text
            String id = key.substring(0, key.indexOf('@'));
            for (View row = find(key.substring(key.indexOf('@') + 1)); found == null && row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                found = find(row, id, true);
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("no visible view " + key);
        }
        return found;
    }

    private View find(View view, String key, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byId ? key.equals(idName(view)) : view instanceof TextView && key.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, byId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the top activity's window and, over it where its window is, the dialog that is showing, into a PNG. */
    private void shot(String file) throws java.io.IOException {
        View screen = top().getWindow().getDecorView();
        int width = screen.getWidth() > 0 ? screen.getWidth() : 480;
        int height = screen.getHeight() > 0 ? screen.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        screen.draw(canvas);
        View window = root();
        if (window != screen) {
            canvas.drawColor(0x80000000);
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + width + "x" + height + ")");
    }

    /** Held in landscape (true) or upright. */
    private boolean held;
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** The keyboard's Enter key, pressed and let go, to the field that takes the typing. */
    private void enter(View field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Turns the device as a hand does: the accelerometer's readings (about 5 a second) as it turns by 90 degrees and is
     * held there with a hand's small shake, to the listeners registered on any screen; then the display follows.
     */
    private void turn(boolean land) throws Exception {
        List<Integer> angles = new ArrayList<>();
        for (int step = 1; step <= 9; step++) {
            angles.add(land ? step * 10 : 90 - step * 10);
        }
        for (int shake : new int[]{1, -1, 2, -2, 1, -1, 2, -2}) {
            angles.add((land ? 90 : 0) + shake);
        }
        for (int angle : angles) {
            // gravity in the device's axes when it is turned by angle degrees (0 upright, 90 with its left side up)
            SensorEvent reading = SensorEventBuilder.newBuilder(accelerometer, new float[]{
                    (float) (-SensorManager.GRAVITY_EARTH * Math.sin(Math.toRadians(angle))),
                    (float) (SensorManager.GRAVITY_EARTH * Math.cos(Math.toRadians(angle))), 0}).build();
            for (ActivityController<? extends Activity> screen : stack) {
                shadowOf((SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(reading);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        held = land;
        display(stack.peek(), true);
    }

    /**
     * The display as a phone with auto-rotate shows this screen: in the orientation it asks for (its manifest entry or
     * setRequestedOrientation), else as the device is held. A screen already up gets the configuration change. Every
     * screen's context has the device's accelerometer.
     */
    private <T extends Activity> ActivityController<T> display(ActivityController<T> screen, boolean created) throws Exception {
        Activity activity = screen.get();
        int asked = activity.getRequestedOrientation();
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            asked = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation;
        }
        boolean land = ActivityInfo.isFixedOrientationLandscape(asked) || (held && !ActivityInfo.isFixedOrientationPortrait(asked));
        if (land != (RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            if (created) {
                screen.configurationChange();
                if (screen.get() != activity) {
                    // the new screen that the change made gets its window on the display, as on a device
                    screen.visible();
                }
            }
        }
        shadowOf((SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        return screen;
    }

    /**
     * A finger on a web page runs the page's click handler: its script's calls on the JavaScript interfaces the app
     * registered (handed to the main thread here, as the host hands replies).
     */
    private void pageClick(WebView page) throws Exception {
        ShadowWebView.LoadData loaded = shadowOf(page).getLastLoadData();
        String html = loaded == null ? "" : loaded.data;
        Matcher handler = Pattern.compile("(?i)onclick=\"([^\"]*)\"").matcher(html);
        if (!handler.find()) {
            System.out.println("! the page has no click handler");
            return;
        }
        String script = handler.group(1);
        Matcher function = Pattern.compile("^\\s*(\\w+)\\(\\)").matcher(script);
        if (function.find()) {
            Matcher body = Pattern.compile("function\\s+" + function.group(1) + "\\s*\\(\\)\\s*\\{([^}]*)\\}").matcher(html);
            script = body.find() ? body.group(1) : script;
        }
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(\\)").matcher(script);
        while (call.find()) {
            Object bridge = shadowOf(page).getJavascriptInterface(call.group(1));
            java.lang.reflect.Method method = bridge == null ? null : bridge.getClass().getMethod(call.group(2));
            if (method != null && method.isAnnotationPresent(JavascriptInterface.class)) {
                method.setAccessible(true);
                method.invoke(bridge);
            }
        }
    }
}
