/*
 * Robolectric tests for the signed-in screens. They cover the bottom tabs and the centre button,
 * the home header and list, the borrow tab and product lists, product detail, and the in-app web
 * page. Most tests start from openMain, which waits for the home list to load, then click rows or
 * buttons. They check the started intent's target, extras or URI and the fields of the newest
 * browse/add or browse/detail request. Preferences such as web_control and the server's channel
 * switch choose between the system browser, the in-app page and the channel page.
 */
package com.jalterel.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalterel.loan.activity.NProductActivity;
import com.jalterel.loan.activity.ProductDetailActivity;
import com.jalterel.loan.activity.X5WebViewActivity;
import com.jalterel.loan.fragment.MeFragment;
import com.jalterel.loan.fragment.NBorrowFragment;
import com.jalterel.loan.fragment.NHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

/** Jobs 6-13: main tabs, centre button, home, borrow, product list, product detail, web page. */
public class MainScreensTest extends ScreenTestBase {

    /**
     * Signs in and builds MainActivity. It returns only once tv_rec_name has text, so every caller
     * starts with the home list already loaded.
     */
    private MainActivity openMain() {
        signedIn("13800138000", "8000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> text(R.id.tv_rec_name).length() > 0);
        return main;
    }

    /**
     * Writes web_control into config preferences. With "0" the tests below expect the in-app web
     * page instead of the system browser.
     */
    private static void webControl(String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("web_control", value).commit();
    }

    /**
     * Reports whether the first attached fragment of that class is hidden. If none is attached it
     * throws, so a missing tab fails the test instead of passing.
     */
    private static boolean hidden(MainActivity main, Class<? extends Fragment> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.isHidden();
        }
        throw new AssertionError("no " + tab);
    }

    /**
     * Gives the resource id the item's icon was built from, which tells selected icons from
     * unselected ones.
     */
    private static int icon(Menu menu, int item) {
        return shadowOf(menu.findItem(item).getIcon()).getCreatedFromResId();
    }

    /**
     * The newest recorded request. It throws IndexOutOfBoundsException if there is none.
     */
    private static Map<String, String> last(List<Map<String, String>> requests) {
        return requests.get(requests.size() - 1);
    }

    @Test
    public void bottomTabsSwitchFragmentsAndIconsAndBackOnceWarns() {
        MainActivity main = openMain();
        BottomNavigationView bar = view(R.id.bnve);
        assertFalse(hidden(main, NHomeFragment.class));

        click(R.id.i_borrow);
        assertFalse(hidden(main, NBorrowFragment.class));
        assertTrue(hidden(main, NHomeFragment.class));
        // The selected tab shows its own icon while the others switch to their _unselect icons.
        assertEquals(R.mipmap.icon_borrow, icon(bar.getMenu(), R.id.i_borrow));
        assertEquals(R.mipmap.icon_home_unselect, icon(bar.getMenu(), R.id.i_home));

        click(R.id.i_personal);
        assertFalse(hidden(main, MeFragment.class));
        assertTrue(hidden(main, NBorrowFragment.class));
        assertEquals(R.mipmap.icon_personal, icon(bar.getMenu(), R.id.i_personal));

        // The first back press is consumed (returns true) and only shows the leave warning; the
        // app stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(string(R.string.text_out_app), toast());
    }

    @Test
    public void theCentreButtonShowsWhenMessage82SaysSoAndOpensMessage80sPage() {
        openMain();
        // The centre button appears once server config allows it. The menu must then hold an item
        // with id 1.
        waitFor(() -> shows(R.id.iv_center_icon));
        assertNotNull(((BottomNavigationView) view(R.id.bnve)).getMenu().findItem(1));
        click(R.id.iv_center_icon);
        Intent page = started();
        assertEquals(X5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("福利活动", page.getStringExtra("name"));
        assertEquals("http://127.0.0.1/activity.html", page.getStringExtra("url"));
    }

    @Test
    public void homeShowsTheFirstProductInTheHeaderAndAppliesThroughTheBrowser() {
        openMain();
        assertEquals("速借宝", text(R.id.tv_rec_name));
        assertEquals("50000", text(R.id.tv_rec_quota));
        assertEquals("凭身份证借款, 最快10分钟到账", text(R.id.tv_rec_slogan));
        // The first product fills the header while the list below holds 4 rows, so the no-product
        // view stays hidden.
        assertEquals(4, ((RecyclerView) view(R.id.n_rv)).getAdapter().getItemCount());
        assertFalse(shows(R.id.tv_no_product));

        click(R.id.tv_rec_apply);
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/product/101.html", browser.getDataString());
        // Applying records browse/add with productId 101 and productType 222 before opening the
        // page.
        assertEquals("101", last(server.requests("browse/add")).get("productId"));
        assertEquals("222", last(server.requests("browse/add")).get("productType"));
    }

    @Test
    public void beforeTheListHasComeHomeApplySaysNothingWentThroughAndOpensNothing() {
        signedIn("13800138000", "8000");
        // The server is stopped before the screen is built, so no list ever arrives and apply must
        // start nothing.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> string(R.string.text_network_error).equals(toast()));
        click(R.id.tv_rec_apply);
        assertNull(nextIntent());
    }

    @Test
    public void aSoldOutRowOnlyToasts() {
        openMain();
        int browses = server.requests("browse/add").size();
        // Row 0 is sold out. It only toasts, and the browse/add count must not change.
        click(row(view(R.id.n_rv), 0));
        assertEquals("额度已抢光, 明天十点开抢", toast());
        assertEquals(browses, server.requests("browse/add").size());
    }

    @Test
    public void aDetailPageRowRecordsTheVisitAndOpensTheDetail() {
        openMain();
        // Row 1 has a detail page. Clicking it records browse/detail for 103 and opens the detail
        // with productId 103 and productType 222.
        click(row(view(R.id.n_rv), 1));
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        assertEquals("103", last(server.requests("browse/detail")).get("productId"));
        assertEquals(103, detail.getIntent().getIntExtra("productId", 0));
        assertEquals(222, detail.getIntent().getIntExtra("productType", 0));
    }

    @Test
    public void withTheInAppBrowserOnProductsOpenInTheWebPageUnlessTheyAskForTheBrowser() {
        webControl("0");
        openMain();
        click(R.id.tv_rec_apply);
        Intent web = started();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/product/101.html", web.getStringExtra("url"));
        assertEquals("速借宝", web.getStringExtra("name"));

        // Row 2 (product 104) still opens the system browser with web_control "0", so the choice
        // depends on the product as well.
        click(row(view(R.id.n_rv), 2));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/product/104.html", browser.getDataString());
    }

    @Test
    public void whenTheChannelSwitchIsOnApplyingOpensTheChannelPage() {
        // With channel switch "1", apply opens the channel page carrying h5_product_id 101 and
        // records no browse.
        server.setChannelSwitch("1");
        openMain();
        int browses = server.requests("browse/add").size();
        click(R.id.tv_rec_apply);
        Intent channel = started();
        assertEquals(X5WebViewActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("http://h5.example/android-DataAuthentication.html", channel.getStringExtra("url"));
        assertEquals(101, channel.getIntExtra("h5_product_id", 0));
        assertEquals(browses, server.requests("browse/add").size());
    }

    @Test
    public void homeMoreOpensTheBorrowTab() {
        MainActivity main = openMain();
        // Home's "more" must switch to the borrow tab and select its menu item too.
        click(R.id.tv_more);
        assertFalse(hidden(main, NBorrowFragment.class));
        assertTrue(hidden(main, NHomeFragment.class));
        assertEquals(R.id.i_borrow, ((BottomNavigationView) view(R.id.bnve)).getSelectedItemId());
    }

    @Test
    public void borrowListsType224AndItsButtonsOpenTheProductLists() {
        openMain();
        click(R.id.i_borrow);
        // The borrow tab loads 4 rows. Button tv_borrow_2 opens the product list with product_type
        // 214 and its title.
        waitFor(() -> ((RecyclerView) view(R.id.rv_borrow)).getAdapter().getItemCount() == 4);
        click(R.id.tv_borrow_2);
        NProductActivity list = next(NProductActivity.class);
        assertEquals(214, list.getIntent().getIntExtra("product_type", 0));
        assertEquals("高通过率", text(R.id.tv_title));
        waitFor(() -> ((RecyclerView) view(R.id.rv_product)).getAdapter().getItemCount() == 2);

        click(row(view(R.id.rv_product), 1));
        Intent browser = started();
        assertEquals("http://127.0.0.1/product/402.html", browser.getDataString());
        // The list's own type 214 is sent as productType, not the home's 222.
        assertEquals("214", last(server.requests("browse/add")).get("productType"));
    }

    @Test
    public void aBorrowRowWithADetailPageRecordsTheVisitAndOpensTheDetail() {
        openMain();
        click(R.id.i_borrow);
        waitFor(() -> ((RecyclerView) view(R.id.rv_borrow)).getAdapter().getItemCount() == 4);
        click(row(view(R.id.rv_borrow), 2));
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        assertEquals("203", last(server.requests("browse/detail")).get("productId"));
        // A borrow-tab row passes that tab's type 224 to the detail page.
        assertEquals(224, detail.getIntent().getIntExtra("productType", 0));
    }

    @Test
    public void productDetailShowsTheProductAndAppliesWithChannel312sPage() {
        signedIn("13800138000", "8000");
        webControl("0");
        Bundle extras = new Bundle();
        extras.putInt("productId", 103);
        extras.putInt("type", 1);
        extras.putInt("productType", 222);
        open(ProductDetailActivity.class, extras);
        waitFor(() -> text(R.id.tv_product_name).length() > 0);
        assertEquals("信用钱包", text(R.id.tv_product_name));
        assertEquals("2000～100000", text(R.id.tv_loan_quota));
        assertEquals("3期～24期", text(R.id.tv_loan_term));
        // Only the end of the rate text is checked: it must finish with "0.04%".
        assertTrue(text(R.id.tv_product_rate).endsWith("0.04%"));
        assertEquals("年满22周岁\n芝麻分650以上\n信用记录良好\n有稳定收入", text(R.id.tv_audit));
        assertEquals(5, ((RecyclerView) view(R.id.rv_tag)).getAdapter().getItemCount());

        click(R.id.tv_apply);
        Intent web = started();
        assertEquals(X5WebViewActivity.class.getName(), web.getComponent().getClassName());
        // With web_control "0", apply opens the in-app page with "?channel=312" appended to the
        // product URL.
        assertEquals("http://127.0.0.1/product/103.html?channel=312", web.getStringExtra("url"));
        assertEquals("103", last(server.requests("browse/add")).get("productId"));
    }

    @Test
    public void applyingWithoutTheDetailRecordsAndOpensNothing() {
        signedIn("13800138000", "8000");
        Bundle extras = new Bundle();
        // Product 999 has no detail, so loading ends with the network-error toast and apply must
        // do nothing.
        extras.putInt("productId", 999);
        open(ProductDetailActivity.class, extras);
        waitFor(() -> string(R.string.text_network_error).equals(toast()));
        int browses = server.requests("browse/add").size();
        click(R.id.tv_apply);
        // Waits one real second so a stray request has time to reach the server before counting.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(browses, server.requests("browse/add").size());
        assertNull(nextIntent());
    }

    @Test
    public void theWebPageLoadsShowsProgressGoesBackAndHandsDownloadsOn() {
        signedIn("13800138000", "8000");
        Bundle extras = new Bundle();
        extras.putString("name", "速借宝");
        extras.putString("url", "http://127.0.0.1/product/101.html");
        extras.putInt("h5_product_id", 101);
        X5WebViewActivity web = open(X5WebViewActivity.class, extras);
        assertEquals("速借宝", text(R.id.tv_title));
        // Unwraps the SDK WebView wrapper to the platform WebView so Robolectric's ShadowWebView
        // can inspect it.
        android.webkit.WebView page = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) view(R.id.x5_web)).getView();
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://127.0.0.1/product/101.html", shadow.getLastLoadedUrl());

        // Progress 40 must appear on the bar, and 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(page, 40);
        ProgressBar progress = view(R.id.pb_web_loading);
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        shadow.getWebViewClient().onPageFinished(page, "http://127.0.0.1/product/101.html");
        // After the page finishes, it is called with the two signedIn values and the
        // h5_product_id, in that order.
        assertEquals("javascript:getInfo(13800138000, 8000, 101)", shadow.getLastLoadedUrl());

        shadow.pushEntryToHistory("http://127.0.0.1/product/101.html");
        shadow.pushEntryToHistory("http://127.0.0.1/product/101-step2.html");
        // With two history entries, back goes back inside the page once instead of finishing the
        // screen.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());

        // browse_id 7 is stored so the download report can be checked against it.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("browse_id", 7).commit();
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "", "", "application/vnd.android.package-archive", 1);
        // Without storage permission, a download only toasts and queues no DownloadManager
        // request.
        assertEquals("存储权限未开启", toast());
        DownloadManager downloads = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadow.getDownloadListener().onDownloadStart("http://127.0.0.1/app.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://127.0.0.1/app.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // Waits for at least two browse/download reports; the newest must carry the stored
        // browseId 7.
        waitFor(() -> server.requests("browse/download").size() >= 2);
        assertEquals("7", last(server.requests("browse/download")).get("browseId"));
    }
}
