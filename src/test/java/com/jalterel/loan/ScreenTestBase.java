package com.jalterel.loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalterel.loan.baseapp.AppManager;
import com.jalterel.server.LoanServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the backend stand-in, waiting for its answers, and the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    protected LoanServer server;

    @Before
    public void startBackend() {
        // startLocal() returns the same server for the whole run, so feedback and requests pile up
        // across tests. Tests therefore compare counts with what they saw before.
        server = LoanServer.startLocal();
        // Reset for every test because the shared server keeps what an earlier test set.
        server.setChannelSwitch("0");
    }

    @After
    public void closeScreens() {
        // Closes the screens AppManager tracks, so the next test does not search their windows.
        AppManager.getAppManager().finishAllActivity();
    }

    /** Runs the main looper until the condition holds: the stand-in answers on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Real time, not looper time: the server answers on other threads. Gives up after ten
        // seconds and checks every 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The view with that id in the newest window that has one: screens, pops and dialogs alike. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(int id) {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        String[] names = global.getViewRootNames();
        // Root names list the newest window last, so a dialog or pop wins over the screen under
        // it.
        for (int i = names.length - 1; i >= 0; i--) {
            View found = find(global.getRootView(names[i]), id);
            if (found != null) return (T) found;
        }
        throw new AssertionError("no view shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** Walks the tree itself: BasePopup's decor does not pass findViewById on to its content. */
    private static View find(View view, int id) {
        // Hidden views and their children never match, so shows() turns false once a pop is
        // dismissed.
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(int id) {
        try {
            // view() throws AssertionError when no shown view has the id; that is the false case.
            view(id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Sets the text directly, with no key events.
     */
    protected static void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks as a finger does, then lets the main thread run. */
    protected static void click(View view) {
        view.performClick();
        // idle() runs only the tasks due now; delayed ones need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(int id) {
        click(view(id));
    }

    /** The next intent the app started (null when none). */
    protected static Intent nextIntent() {
        // Robolectric removes the intent it returns, so each one is read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next intent the app starts. */
    protected static Intent started() {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextIntent()) != null);
        return intent[0];
    }

    /** Waits for the next screen the app starts, checks it is that one and starts it as Android would. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric only records started intents, so the screen is built here with that same
        // intent and its extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }

    /** The session the login screen stores. */
    protected static void signedIn(String phone, String memberId) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("cellPhone", phone).putString("memberId", memberId).putInt("user_status", 10001).commit();
    }

    protected static String stored(String key) {
        java.util.Map<String, ?> all = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getAll();
        // A missing key and a stored "" both give "".
        return String.valueOf(all.containsKey(key) ? all.get(key) : "");
    }

    /** The row at that position of a list, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        // Without measure and layout, the holder for that position is null. The 5000 px height
        // lets a short list lay out all its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
