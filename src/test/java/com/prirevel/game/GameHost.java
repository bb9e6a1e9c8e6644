package com.prirevel.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric is the host that Android would be, and standard input plays the game's
 * part and the player's, a line at a time (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    /** The activity that the app started last. */
    static ActivityController<? extends Activity> current;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(GameHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            play(line);
            pass(0);
        }
        current.pause().stop().destroy();
    }

    /** Launches the splash as Android does; the app's own timers then open the main activity. */
    static GameMainActivity start() throws Exception {
        current = Robolectric.buildActivity(GameSplashActivity.class).setup();
        // The splash wait, the splash ad, the main activity's start, and the moments that creating
        // the two activities takes.
        pass(3 + 5 + 5 + 1);
        return GameMainActivity.mGameMainActivity;
    }

    /** The app's time moves on a second at a time; each activity that the app starts is created. */
    static void pass(int seconds) throws Exception {
        for (int i = 0; i <= seconds; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(i == 0 ? 0 : 1));
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(activity, intent).setup();
            }
        }
    }

    static void play(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        GameMainActivity main = GameMainActivity.mGameMainActivity;
        if (words[0].equals("wait")) {
            pass(Integer.parseInt(words[1]));
        } else if (words[0].equals("key")) {
            int keyCode = KeyEvent.keyCodeFromString("KEYCODE_" + words[1]);
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        } else if (words[0].equals("tap")) {
            tap(line.trim().substring(3).trim());
        } else if (!callStatic(main, words)) {
            main.onJniCall(line);
        }
    }

    /** Calls the public static method of GameMainActivity that the first word names, if there is one. */
    private static boolean callStatic(GameMainActivity main, String[] words) throws Exception {
        for (Method method : GameMainActivity.class.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(words[0])) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            List<Object> args = new ArrayList<>();
            int word = 1;
            for (Class<?> type : types) {
                if (type.isAssignableFrom(GameMainActivity.class)) {
                    args.add(main);
                } else if (word < words.length) {
                    String value = words[word++];
                    args.add(type == int.class ? Integer.valueOf(value) : type == boolean.class ? Boolean.valueOf(value) : value);
                } else {
                    args.add(null);
                }
            }
            if (word < words.length || args.contains(null)) {
                continue;
            }
            Object result = method.invoke(null, args.toArray());
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " returned " + result);
            }
            return true;
        }
        return false;
    }

    /** Clicks what shows the text. */
    static void tap(String text) {
        View view = find(text);
        if (view == null) {
            System.out.println("nothing shows " + text);
        } else {
            view.performClick();
        }
    }

    /** What shows the text: in the dialog that is open, else in the activity. */
    static View find(String text) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        View view = null;
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) {
                view = find(dialogs.get(i).getWindow().getDecorView(), text);
            }
        }
        return view != null ? view : find(current.get().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
