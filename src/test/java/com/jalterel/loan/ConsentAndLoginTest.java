/*
 * Robolectric screen tests for the splash consent pop-up, the agreement pages, the SMS code,
 * login, and the customer-service tip. They use ScreenTestBase helpers and a local server whose
 * requests can be read back as field maps. Each test drives a screen with clicks and typed text,
 * waits for requests or visible state, then checks stored preferences, toasts, request fields and
 * the next activity started. Values such as appStore 312 and user status 10001 are the ones the
 * app and server are expected to exchange.
 */
package com.jalterel.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jalterel.loan.activity.ProtocolActivity;
import com.jalterel.loan.activity.RegisterAndLoginActivity;
import com.jalterel.loan.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Jobs 1-5: consent, agreements, SMS code, login, customer service. */
public class ConsentAndLoginTest extends ScreenTestBase {

    /**
     * Collects every ClickableSpan over the whole text. The cast throws ClassCastException if the
     * text is not Spanned.
     */
    private static ClickableSpan[] links(TextView content) {
        return ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
    }

    @Test
    public void firstStartAsksConsentAndAgreeingGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(600);
        // Two links are expected: index 0 opens the registration agreement and index 1 the privacy
        // policy.
        assertEquals(2, links(view(R.id.tv_protocol_content)).length);
        // Waits for web_control to read "0" before agreeing.
        waitFor(() -> "0".equals(stored("web_control")));

        click(R.id.tv_protocol_agree);
        assertEquals("true", stored("is_agree"));
        waitFor(() -> !server.requests("member/agree").isEmpty());
        List<Map<String, String>> reports = server.requests("member/agree");
        // The newest agree report must carry type 1 and appStore 312; disagreeing sends type 0
        // instead.
        assertEquals("1", reports.get(reports.size() - 1).get("type"));
        assertEquals("312", reports.get(reports.size() - 1).get("appStore"));
        // Two seconds of idle let the splash's delayed work run. The next screen must then be
        // login, with the splash finishing.
        idleFor(2000);
        next(RegisterAndLoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingIsStoredReportedAndClosesTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(600);
        // Counts reports before the click, so index `reported` is exactly the report this click
        // sends.
        int reported = server.requests("member/agree").size();
        click(R.id.tv_protocol_disagree);
        assertEquals("false", stored("is_agree"));
        waitFor(() -> server.requests("member/agree").size() > reported);
        assertEquals("0", server.requests("member/agree").get(reported).get("type"));
        idleFor(1000);
        assertTrue(splash.isFinishing());
        // Disagreeing starts no activity at all.
        assertNull(nextIntent());
    }

    @Test
    public void aLaterStartWithConsentSkipsThePopAndASignedInUserGoesToMain() {
        // A signed-in user, is_agree "true" in config and isFirstIn false in user_data make up a
        // returning user, who must see no consent pop-up.
        signedIn("13800138001", "8000");
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("is_agree", "true").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(600);
        assertFalse(shows(R.id.tv_protocol_content));
        idleFor(2000);
        next(MainActivity.class);
    }

    @Test
    public void agreementLinksShowTheServersTextWithTheNamesFilledIn() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(600);
        TextView content = view(R.id.tv_protocol_content);
        // Calls the first span's onClick directly. Link 0 must open ProtocolActivity titled with
        // the registration agreement.
        links(content)[0].onClick(content);
        next(ProtocolActivity.class);
        assertEquals("《用户注册协议》", text(R.id.tv_title));
        waitFor(() -> text(R.id.tv_protocol).length() > 0);
        String agreement = text(R.id.tv_protocol);
        assertTrue(agreement, agreement.startsWith(string(R.string.appName) + "用户注册协议"));
        assertTrue(agreement.contains("示例网络服务公司"));
        // Neither apply_name nor company may remain anywhere in the text shown.
        assertFalse(agreement.contains("apply_name") || agreement.contains("company"));

        links(content)[1].onClick(content);
        next(ProtocolActivity.class);
        assertEquals("《隐私保护政策》", text(R.id.tv_title));
        waitFor(() -> text(R.id.tv_protocol).startsWith(string(R.string.appName) + "隐私政策"));
        assertTrue(text(R.id.tv_protocol).contains("示例市示例区示例路1号"));
    }

    @Test
    public void anAgreementThatCannotBeFetchedSaysSoAndStopsLoading() {
        // With the server stopped, the agreement request fails. The page must show the
        // network-error toast and close its loading dialog.
        server.stop();
        Bundle extras = new Bundle();
        extras.putString("protocol_title", "《用户注册协议》");
        extras.putString("protocol", "41");
        open(ProtocolActivity.class, extras);
        waitFor(() -> string(R.string.text_network_error).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getCodeRefusesAnIllegalPhoneAndSendsACodeToAGoodOne() {
        Robolectric.buildActivity(RegisterAndLoginActivity.class).setup();
        // This baseline proves the illegal number sent nothing: after both clicks the count rises
        // by exactly one.
        int asked = server.requests("sms/code").size();
        // Eleven digits alone are not enough. This number must be refused locally with the
        // illegal-phone toast.
        type(R.id.et_phone, "12345678901");
        click(R.id.tv_get_code);
        assertEquals(string(R.string.text_phone_illegal), toast());

        type(R.id.et_phone, "13900001111");
        click(R.id.tv_get_code);
        // The visible tip view is the signal that the code reply has arrived.
        waitFor(() -> shows(R.id.tv_toast_text));
        assertEquals(asked + 1, server.requests("sms/code").size());
        assertEquals("验证码已发送", toast());
        // The code the server sent has 4 characters, the same length the login button requires.
        assertEquals(4, server.lastCode("13900001111").length());
        assertTrue(text(R.id.tv_get_code).endsWith("秒后可重发"));
    }

    /**
     * Asks for a code and waits for the reply. Both login tests use it before typing the code.
     */
    private void askCode(String phone) {
        type(R.id.et_phone, phone);
        click(R.id.tv_get_code);
        waitFor(() -> shows(R.id.tv_toast_text));
    }

    @Test
    public void loginNeedsTheAgreementThenStoresTheSessionAndOpensMain() {
        Robolectric.buildActivity(RegisterAndLoginActivity.class).setup();
        askCode("13700002222");
        type(R.id.et_code, server.lastCode("13700002222"));
        click(R.id.tv_login);
        // Without the agreement ticked, login is refused locally with this toast.
        assertEquals("请同意《用户注册协议》后登陆", toast());

        click(R.id.iv_agree);
        click(R.id.tv_login);
        next(MainActivity.class);
        assertEquals("13700002222", stored("cellPhone"));
        assertFalse(stored("memberId").isEmpty());
        // A successful login stores the phone, a non-empty memberId and user_status "10001".
        assertEquals("10001", stored("user_status"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        RegisterAndLoginActivity login = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        askCode("13700003333");
        // Picks a code that must differ from the one sent: "1234", or "4321" if the server sent
        // "1234".
        type(R.id.et_code, server.lastCode("13700003333").equals("1234") ? "4321" : "1234");
        click(R.id.iv_agree);
        click(R.id.tv_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(nextIntent());
        assertFalse(login.isFinishing());
        // A failed login must not leave the logged-in status behind.
        assertNotEquals("10001", stored("user_status"));
    }

    @Test
    public void theLoginButtonTurnsOnOnlyForElevenDigitsAndAFourDigitCode() {
        Robolectric.buildActivity(RegisterAndLoginActivity.class).setup();
        assertFalse(view(R.id.tv_login).isEnabled());
        // 10 digits with a 4-digit code stays off, and 11 digits with 3 stays off. Only 11 digits
        // with 4 turns it on.
        type(R.id.et_phone, "1380013800");
        type(R.id.et_code, "1234");
        assertFalse(view(R.id.tv_login).isEnabled());
        type(R.id.et_phone, "13800138000");
        type(R.id.et_code, "123");
        assertFalse(view(R.id.tv_login).isEnabled());
        type(R.id.et_code, "1234");
        assertTrue(view(R.id.tv_login).isEnabled());
    }

    @Test
    public void theLoginTipOpensTheQqChatOfSystemMessageTen() {
        RegisterAndLoginActivity login = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        // On the login screen this view is the tip. Clicking it must fire ACTION_VIEW with exactly
        // this chat URI.
        click(login.findViewById(R.id.tv_toast_text));
        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", chat.getDataString());
    }
}
