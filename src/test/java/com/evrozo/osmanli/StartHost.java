package com.evrozo.osmanli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
public class StartHost {
    static final String LAUNCHER = "com.evrozo.osmanli.ui.activity.StarterActivity";
    static final String HELP = "commands: show | tap ID-or-TEXT | type ID TEXT | pick ID INDEX | back | shot FILE.png | wait | quit";

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each activity started for a result: who asked, the request code and the intent. */
    private final java.util.Map<Activity, ShadowActivity.IntentForResult> requests = new java.util.IdentityHashMap<>();
    private final java.util.Map<Activity, Activity> callers = new java.util.IdentityHashMap<>();
    /** What each web view last finished loading (a URL or the data it was handed). */
    private final java.util.Map<WebView, Object> loaded = new java.util.WeakHashMap<>();
    private Toast lastToast;

    public static void main(String[] args) throws Exception {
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
        stack.push(Robolectric.buildActivity(launcher).setup());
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
                    case "wait":
                        break;
                    case "tap":
                        tap(find(line.trim().substring(4).trim()));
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
                        Dialog dialog = ShadowDialog.getLatestDialog();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.onBackPressed();
                        } else {
                            top().onBackPressed();
                        }
                        break;
                    case "shot":
                        shot(words[1]);
                        break;
                    default:
                        System.out.println(HELP);
                        continue;
                }
            } catch (RuntimeException e) {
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
        if (target.getWidth() == 0 || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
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

    private void touch(View window, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        if (window == top().getWindow().getDecorView()) {
            top().dispatchTouchEvent(event);
        } else {
            window.dispatchTouchEvent(event);
        }
        event.recycle();
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper and the app's background work, then starts and ends the activities the app asked for. */
    private void settle() throws InterruptedException {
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
                    System.out.println("! the app asks for " + describe(next));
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
                    Activity caller = top();
                    stack.push(Robolectric.buildActivity(cls, next).setup());
                    ShadowActivity.IntentForResult request = forResult.get(next);
                    if (request != null && request.requestCode >= 0 && !caller.isFinishing()) {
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
                stack.peek().restart();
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
            quiet = changed ? 0 : quiet + 1;
            if (!changed) {
                drawFrame();
                // real time for the app's network threads, the looper's clock for its animations and delays
                Thread.sleep(150);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
            }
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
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

    /** Draws the top activity's window and, over it, the dialog that is showing, into a PNG. */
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
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + width + "x" + height + ")");
    }
}
