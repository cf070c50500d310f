package com.jalterel.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.jalterel.loan.activity.RegisterAndLoginActivity;
import com.jalterel.loan.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1-5: consent, agreements, SMS code, login, customer service. */
public class ConsentAndLoginTest extends ScreenTestBase {

    @Test
    public void firstStartAsksConsentAndAgreeingGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(600);
        TextView content = view(R.id.tv_protocol_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        click(R.id.tv_protocol_agree);
        assertEquals("true", stored("is_agree"));
        waitFor(() -> !server.requests("member/agree").isEmpty());
        assertEquals("1", server.requests("member/agree").get(0).get("type"));
        idleFor(2000);
        next(RegisterAndLoginActivity.class);
        assertTrue(splash.isFinishing());
    }
}
