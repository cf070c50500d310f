/*
 * Robolectric tests that drive the Me tab, feedback, settings, help-centre and question screens
 * against the local LoanServer that ScreenTestBase starts before each test. Most tests first store
 * a session in the "config" preferences with signedIn, build a screen with setup(), then click
 * views found by id in the newest shown window. Network answers arrive off the main thread, so the
 * tests use waitFor to idle the main looper until the answer shows. started() and next() take the
 * app's started intents in the order they were fired, so one test's assertions must consume them
 * in click order.
 */
package com.jalterel.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalterel.loan.activity.FeedbackActivity;
import com.jalterel.loan.activity.HelpActivity;
import com.jalterel.loan.activity.QuestionAndAnswerActivity;
import com.jalterel.loan.activity.RegisterAndLoginActivity;
import com.jalterel.loan.activity.SettingActivity;
import com.jalterel.loan.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14-18: Me tab, feedback, setting and log out, help centre, questions. */
public class MeAndHelpTest extends ScreenTestBase {

    /**
     * Stores a session under member id "8000" and builds MainActivity. It then taps i_personal so
     * that the Me tab's views are the ones later view(id) lookups find. The activity is returned
     * so callers can check isFinishing.
     */
    private MainActivity openMe(String phone) {
        signedIn(phone, "8000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.i_personal);
        return main;
    }

    private static RecyclerView list(int id) {
        return view(id);
    }

    @Test
    public void meShowsTheMaskedPhoneAndOpensItsScreens() {
        // The expected mask keeps the first three and last four digits, so "13812345678" becomes
        // "138****5678".
        openMe("13812345678");
        assertEquals("138****5678", text(R.id.tv_phone));
        click(R.id.rl_customer);
        // This row starts a URI intent rather than a screen, so only its data string is compared,
        // character for character.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", started().getDataString());
        click(R.id.rl_feedback);
        assertEquals(FeedbackActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.rl_setting);
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionSoTheNextStartGoesToTheLoginScreen() {
        MainActivity main = openMe("13812345678");
        // The Me tab logs out on one tap, with no confirmation step as on the Setting screen.
        click(R.id.rl_out);
        assertTrue(main.isFinishing());
        // stored gives "" for an absent key too, so this passes whether cellPhone was removed or
        // blanked.
        assertEquals("", stored("cellPhone"));
        // signedIn stores user_status as the int 10001, and stored turns it into "10001". Any
        // other value, or none, passes.
        assertFalse("10001".equals(stored("user_status")));
        next(RegisterAndLoginActivity.class);

        // isFirstIn lives in the separate "user_data" file, not "config". The restart from
        // SplashActivity checks that the cleared session still leads to the login screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // idleFor moves the main looper's clock forward, so delayed posts due within 600 ms run
        // before the agree button is looked up.
        idleFor(600);
        click(R.id.tv_protocol_agree);
        idleFor(2000);
        next(RegisterAndLoginActivity.class);
    }

    @Test
    public void feedbackListsRepliesAndSendsANewOneButNotAnEmptyOne() {
        signedIn("13812345678", "8000");
        Robolectric.buildActivity(FeedbackActivity.class).setup();
        waitFor(() -> list(R.id.rv_feedback).getAdapter().getItemCount() > 0);
        // The server lists feedback newest first, so the last row is the oldest one. It is
        // expected to be a seeded entry whose reply shows.
        int before = list(R.id.rv_feedback).getAdapter().getItemCount();
        View seed = row(list(R.id.rv_feedback), before - 1);
        assertEquals(View.VISIBLE, seed.findViewById(R.id.tv_reply).getVisibility());

        // The server is kept for the whole class loader, so requests pile up across tests. Only
        // the growth from this snapshot is checked.
        int sent = server.requests("feedback/add").size();
        click(R.id.tv_feedback_send);
        // The later count of exactly one new request also proves that this empty send went
        // nowhere.
        assertEquals(string(R.string.text_feedback_empty), toast());
        type(R.id.et_feedback, "放款什么时候到账?");
        click(R.id.tv_feedback_send);
        waitFor(() -> list(R.id.rv_feedback).getAdapter().getItemCount() == before + 1);
        assertEquals(sent + 1, server.requests("feedback/add").size());
        View mine = row(list(R.id.rv_feedback), 0);
        assertEquals("放款什么时候到账?", ((android.widget.TextView) mine.findViewById(R.id.tv_feed)).getText().toString());
        // A new entry has no reply yet, so its reply view is gone.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_reply).getVisibility());
        assertEquals("", text(R.id.et_feedback));
    }

    @Test
    public void leavingBeforeTheFeedbackIsAnsweredIsSafe() {
        signedIn("13812345678", "8000");
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        type(R.id.et_feedback, "还款日可以改吗?");
        int toasts = ShadowToast.shownToastCount(), sent = server.requests("feedback/add").size();
        // performClick is called directly, not through click(), so the main looper does not run
        // before destroy. The request is therefore still in flight when the screen goes away.
        view(R.id.tv_feedback_send).performClick();
        feedback.destroy();
        // The answer that arrives after destroy must still raise a toast. Otherwise waitFor fails
        // after ten seconds.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(sent + 1, server.requests("feedback/add").size());
    }

    @Test
    public void settingAsksBeforeLoggingOut() {
        signedIn("13812345678", "8000");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(R.id.tv_set_logout);
        click(R.id.tv_logout_cancel);
        // Lets delayed work from the dismissal run before checking that the confirm button no
        // longer shows.
        idleFor(1000);
        assertFalse(shows(R.id.tv_logout));
        assertFalse(setting.isFinishing());
        assertEquals("13812345678", stored("cellPhone"));
        // A null here means that cancelling started no screen.
        assertNull(nextIntent());

        click(R.id.tv_set_logout);
        click(R.id.tv_logout);
        assertTrue(setting.isFinishing());
        assertEquals("", stored("cellPhone"));
        next(RegisterAndLoginActivity.class);
    }

    @Test
    public void theHelpCentreShowsTheHotlineAndOpensOneCommonAnswerAtATime() {
        signedIn("13812345678", "8000");
        Robolectric.buildActivity(SettingActivity.class).setup();
        click(R.id.iv_customer);
        next(HelpActivity.class);
        // The number comes from the server, so the test waits for any text before comparing the
        // exact value.
        waitFor(() -> text(R.id.help_phone).length() > 0);
        assertEquals("400-000-0000", text(R.id.help_phone));
        waitFor(() -> list(R.id.help_center_recyclerview).getAdapter().getItemCount() == 3);

        View first = row(list(R.id.help_center_recyclerview), 0);
        View second = row(list(R.id.help_center_recyclerview), 1);
        assertEquals(View.GONE, first.findViewById(R.id.tv_answer).getVisibility());
        // row() lays the list out first, so these item views are the bound ones that clicks reach.
        click(first);
        idleFor(1000);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_answer).getVisibility());
        click(second);
        idleFor(1000);
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_answer).getVisibility());
        // Opening the second answer closes the first, so only one answer is open at a time.
        assertEquals(View.GONE, first.findViewById(R.id.tv_answer).getVisibility());

        click(R.id.bottom_number);
        Intent dial = started();
        // ACTION_DIAL only fills in the dialler and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void weChatCopiesTheNumberAndOffersToOpenWeChat() {
        // No session is stored here: the help screen is opened without one.
        Robolectric.buildActivity(HelpActivity.class).setup();
        click(R.id.focus_weChat);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy is checked once the dialog shows, before any button is pressed.
        assertEquals("loan_service", clipboard.getText().toString());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("com.tencent.mm", started().getComponent().getPackageName());
    }

    @Test
    public void aQuestionGroupOpensWithItsTitleAndQuestions() {
        Robolectric.buildActivity(HelpActivity.class).setup();
        // Waits for the help data to load before tapping a question group.
        waitFor(() -> list(R.id.help_center_recyclerview).getAdapter().getItemCount() > 0);
        click(R.id.about_repay);
        next(QuestionAndAnswerActivity.class);
        assertEquals("还款问题", text(R.id.tv_title));
        RecyclerView questions = list(R.id.rv_question_and_answer);
        assertEquals(3, questions.getAdapter().getItemCount());
        View first = row(questions, 0);
        click(first);
        idleFor(1000);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_answer).getVisibility());
    }
}
