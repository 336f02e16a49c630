/*
 * Drives the find tab under Robolectric against the test server. Each test starts the app and
 * opens the tab with findTab, then taps through banners, tiles, category chips and lists. Opening
 * any DApp goes through a warning dialog: confirmWarning accepts it and returns the
 * DAppWebActivity that follows, where tests check the loaded address and the currency icon. The
 * find field holds the tab's root view from the latest findTab call, and every row lookup reads
 * through it. Page titles, history and JavaScript alerts are fed in by hand through the
 * ShadowWebView's history and its WebChromeClient.
 */
package com.welderia.bizshop.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welderia.bizshop.R;
import com.welderia.bizshop.Screens;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.activity.login.LoginActivity;
import com.welderia.bizshop.activity.mine.ApplyMemberDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderia.bizshop.adapter.pager.FindPagerAdapter;
import com.welderia.bizshop.entity.FindEntity;
import com.welderia.bizshop.entity.FindListEntity;
import com.welderia.bizshop.fragment.home.FindFragment;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.bizshop.widget.dialog.ShareDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Find tab: the DApp sections, opening a DApp (authorised or third-party), a category's list, the DApp page. */
public class FindJobsTest extends Screens {

    /**
     * Root view of the fragment opened by the latest findTab call. It is null until then, so every
     * test calls findTab before looking anything up.
     */
    private View find;

    /** Starts the app and opens the find tab, waiting for its sections. */
    private FindFragment findTab(boolean logIn) {
        // logIn goes straight to start. Tests that check a token in the DApp address pass true.
        start(logIn);
        FindFragment fragment = tab(main, R.id.navigation_find);
        find = fragment.getView();
        // Waits for layout_find to become visible instead of using a fixed delay, so the row
        // lookups that follow see the sections the server returned.
        waitFor(() -> find.findViewById(R.id.layout_find).getVisibility() == View.VISIBLE);
        return fragment;
    }

    /** Confirms the warning about the named DApp and returns the DApp page it opens. */
    private DAppWebActivity confirmWarning(String name) {
        // The warning must already be showing and must name this DApp. Confirming must dismiss it
        // before the next started activity is taken as the DApp page.
        assertEquals(name, dialogText(R.id.txt_app_name_dialog));
        tap(dialog().findViewById(R.id.layout_confirm_dialog));
        assertFalse(dialog().isShowing());
        return open(DAppWebActivity.class);
    }

    /** The title of the web page at url, fetched as the WebView would. */
    private static String title(String url) {
        // Uses a new OkHttpClient of its own for each fetch. Try-with-resources closes the
        // response and its body even when an assertion fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            String html = response.body().string();
            assertTrue(html, html.contains("<title>"));
            // The offset 7 is the length of the opening tag, so for <title>一元夺宝</title> the
            // substring is only the text between the tags. Only the first title element counts.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        } catch (IOException e) {
            // Wrapping the checked exception lets the helper be used inside an expression, and a
            // network failure still fails the test.
            throw new IllegalStateException(e);
        }
    }

    /** Sets the address of the first DApp of the list to url. */
    private static void firstUrl(RecyclerView list, String url) {
        ((FindListEntity) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).setUrl(url);
    }

    @Test
    public void findTabShowsDAppsAndRefreshes() {
        // Snapshot taken before the tab exists, so removing it from the later set leaves only
        // threads started during this test.
        Set<Thread> before = threadsIn(FindFragment.class);
        FindFragment fragment = findTab(false);
        ViewPager banner = find.findViewById(R.id.viewPager_find);
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getCount());        // two banners: endless
        // The pager starts on a multiple of the banner count, so the endless pager opens on the
        // first banner. With two banners, any even position maps to index 0.
        assertEquals(0, banner.getCurrentItem() % 2);
        // One dot per real banner, not one per pager page.
        assertEquals(2, ((LinearLayout) find.findViewById(R.id.layout_dot_find)).getChildCount());
        assertEquals("一元夺宝", text(row(find, R.id.recyclerView_hot_find, 0), R.id.txt_name));
        assertEquals("骰子", text(row(find, R.id.recyclerView_hot_find, 1), R.id.txt_name));
        View recent = row(find, R.id.recyclerView_recent_find, 0);
        assertEquals("闪兑", text(recent, R.id.txt_name));
        assertEquals("币币即时兑换", text(recent, R.id.txt_describe));
        assertEquals("交易", text(row(find, R.id.recyclerView_category_find, 1), R.id.txt_category));
        View section = row(find, R.id.recyclerView_recommend, 0);
        assertEquals("游戏", text(section, R.id.txt_category));
        assertEquals("一元夺宝", text(row(section, R.id.recyclerView, 0), R.id.txt_name));
        // One row per category section; the server's data gives two.
        assertEquals(2, rows(find, R.id.recyclerView_recommend));

        // pull to refresh loads the page again
        SwipeRefreshLayout srl = find.findViewById(R.id.srl_find);
        // Setting the spinner on by hand and calling onRefresh directly stands in for the swipe.
        // The wait below ends only when the reload turns the spinner off again.
        srl.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !srl.isRefreshing());
        // Still two rows after the reload, so the recent list was replaced rather than appended to
        // (appending would give four).
        assertEquals(2, rows(find, R.id.recyclerView_recent_find));

        // my DApp wallet: not built yet
        tap(find.findViewById(R.id.img_wallet_find));
        assertEquals("该功能还在开发中，敬请期待！", dialogText(R.id.txt_content_dialog));

        // no banner from the server: the pager shows no page
        banner.setAdapter(new FindPagerAdapter(new ArrayList<>(), main));
        // ViewPager creates its pages while it measures, so an exact 720×300 pass would add a
        // child for every item. An empty list gives none.
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(0, banner.getChildCount());

        // the tab destroyed: its banner thread ends
        Set<Thread> started = threadsIn(FindFragment.class);
        started.removeAll(before);
        // Exactly one thread beyond the snapshot is expected, and the wait below watches that
        // thread end.
        assertEquals(1, started.size());
        // commitNow removes the fragment synchronously, so its teardown has run before the wait
        // begins.
        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> !started.iterator().next().isAlive());
    }

    @Test
    public void openAuthorisedDAppFromBannerAndUseItsPage() {
        findTab(true);
        // Read after login so the expected address contains the same token the app appends.
        String token = token();
        ViewPager banner = find.findViewById(R.id.viewPager_find);
        tap(banner.getChildAt(0).findViewById(R.id.img_ad));                     // the shown page: 一元夺宝
        DAppWebActivity web = confirmWarning("一元夺宝");
        // The space in "Bearer <token>" is percent-encoded as %20 inside the a query parameter.
        String url = TestServer.get().baseUrl() + "dapp/duobao?a=Bearer%20" + token;
        assertEquals(url, loadedUrl(web));
        assertEquals(url, text(web, R.id.txt_net_dw));
        assertEquals(R.mipmap.img_eos, icon(web, R.id.img_currency_dw));

        // the server serves the page at that address (WebView does not load under Robolectric);
        // its title replaces the address; a link followed, then back and forward
        WebView webView = web.findViewById(R.id.webView_dw);
        ShadowWebView page = shadowOf(webView);
        // The title is passed to the chrome client the way a real load would report it. It then
        // replaces the address shown in txt_net_dw.
        page.getWebChromeClient().onReceivedTitle(webView, title(url));
        assertEquals("一元夺宝", text(web, R.id.txt_net_dw));
        // Two history entries allow exactly one step back. After that step the back button is
        // disabled and the forward icon turns on, and a step forward reverses this.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(url + "#round2");
        tap(web.findViewById(R.id.img_back_dw));
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(R.mipmap.icon_forward, icon(web, R.id.img_forward_dw));
        assertFalse(web.findViewById(R.id.img_back_dw).isEnabled());
        tap(web.findViewById(R.id.img_forward_dw));
        assertEquals(1, page.getGoForwardInvocations());
        assertEquals(R.mipmap.icon_back_dw, icon(web, R.id.img_back_dw));
        tap(web.findViewById(R.id.img_refresh_dw));
        assertEquals(1, page.getReloadInvocations());

        // the page asks to become a member: the member screen, and a reload when it is done
        page.getWebChromeClient().onJsAlert(webView, url, "other:vip", new JsResult(r -> { }));
        ApplyMemberDetailActivity member = open(ApplyMemberDetailActivity.class);
        assertEquals("开通VIP会员，可参与IEO托管和VIP专属理财", text(member, R.id.txt_state_amd));
        // Only this RESULT_OK, delivered when the member screen returns to the DApp page, brings
        // the reload count to two.
        member.setResult(Activity.RESULT_OK);
        member.finish();
        back(web, member);
        assertEquals(2, page.getReloadInvocations());

        // the page asks to share: the share sheet on top, no loading dialog; WeChat is not on this device
        page.getWebChromeClient().onJsAlert(webView, url, "share:duobao", new JsResult(r -> { }));
        View sheet = dialog(R.id.img_wx_dialog);
        // No tv_msg text in a dialog means no loading dialog opened along with the share sheet.
        assertNull(dialogText(R.id.tv_msg));
        tap(sheet.findViewById(R.id.img_wx_dialog));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // a sheet whose listener is set by a caller that is not its context
        boolean[] shared = {false};
        // The sheet is built from main, but the listener is set directly. The img_wx_dialog tap
        // must reach this listener, not main.
        ShareDialog share = new ShareDialog(main).setOnDialogItemClickListener(new ShareDialog.OnDialogItemClickListener() {
            @Override public void shareToChat() { shared[0] = true; }
            @Override public void shareToCircle() { }
            @Override public void shareToQQ() { }
        }).builder();
        share.show();
        tap(dialog(R.id.img_wx_dialog).findViewById(R.id.img_wx_dialog));
        assertTrue(shared[0]);

        tap(web.findViewById(R.id.img_close_dw));
        // Close finishes the DApp page straight away, while the back button above only stepped the
        // history.
        assertTrue(web.isFinishing());
    }

    @Test
    public void categoryListOpensThirdPartyDApp() {
        findTab(false);
        tap(row(find, R.id.recyclerView_category_find, 0));                      // chip 游戏
        FindListActivity games = open(FindListActivity.class);
        assertEquals("游戏", text(games, R.id.txt_title_bar));
        // The list loads asynchronously from the server, so the test waits until both rows are
        // there.
        waitFor(() -> rows(games, R.id.recyclerView_fl) == 2);
        View dice = row(games, R.id.recyclerView_fl, 1);
        assertEquals("骰子", text(dice, R.id.txt_name));
        assertEquals("经典骰子游戏", text(dice, R.id.txt_describe));

        // pull to refresh reloads the same rows
        SwipeRefreshLayout srl = games.findViewById(R.id.srl_fl);
        srl.setRefreshing(true);
        games.onRefresh();
        waitFor(() -> !srl.isRefreshing());
        assertEquals(2, rows(games, R.id.recyclerView_fl));

        tap(row(games, R.id.recyclerView_fl, 1));
        DAppWebActivity web = confirmWarning("骰子");
        // A third-party address is loaded as it is, with no token query, unlike the authorised
        // DApp.
        assertEquals(TestServer.get().baseUrl() + "dapp/dice", loadedUrl(web));
        assertEquals(R.mipmap.img_eos, icon(web, R.id.img_currency_dw));

        // "all" of a category section opens the same list for that category
        tap(row(find, R.id.recyclerView_recommend, 1).findViewById(R.id.txt_all));
        FindListActivity trade = open(FindListActivity.class);
        assertEquals("交易", text(trade, R.id.txt_title_bar));
        waitFor(() -> rows(trade, R.id.recyclerView_fl) == 1);
    }

    @Test
    public void authorisedDAppNeedsLoginThirdPartyOpensAsIs() {
        findTab(false);
        // authorised (一元夺宝, left tile) while logged out: no warning, the login screen
        tap(find.findViewById(R.id.img_left_hot_find));
        // A toast and no dialog: the login check comes before the warning.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        open(LoginActivity.class);
        // third-party (闪兑, right tile): the warning, then the address as it is
        tap(find.findViewById(R.id.img_right_hot_find));
        DAppWebActivity web = confirmWarning("闪兑");
        assertEquals(TestServer.get().baseUrl() + "dapp/swap", loadedUrl(web));
        assertEquals(R.mipmap.img_eth, icon(web, R.id.img_currency_dw));
        // cancel closes the warning and opens nothing
        tap(row(find, R.id.recyclerView_recent_find, 1));
        assertEquals("骰子", dialogText(R.id.txt_app_name_dialog));
        tap(dialog().findViewById(R.id.layout_cancel_dialog));
        assertFalse(dialog().isShowing());
        // Cancelling starts no activity from main.
        assertNull(shadowOf(main).getNextStartedActivity());

        // logged in, the authorised DApp carries the token: in a category section's list too
        ConfigHelper.set("token", "t0k");
        View section = row(find, R.id.recyclerView_recommend, 0);
        tap(row(section, R.id.recyclerView, 0));
        web = confirmWarning("一元夺宝");
        assertEquals(TestServer.get().baseUrl() + "dapp/duobao?a=Bearer%20t0k", loadedUrl(web));
    }

    @Test
    public void authorisedDAppOnAnOutsideSiteGetsNoToken() {
        findTab(true);
        // An address off the test server's host. Even while logged in, all three entry points
        // below must load it unchanged, with no token added.
        String outside = "https://dapp.example/duobao";
        // a hot DApp of the find page, a DApp of a category section, a DApp of a category's list
        RecyclerView hot = find.findViewById(R.id.recyclerView_hot_find);
        ((FindEntity.RecommendEntity) ((BaseQuickAdapter) hot.getAdapter()).getData().get(0)).setUrl(outside);
        // The first hot row's data was rewritten above, so this tap uses the outside address.
        tap(row(find, R.id.recyclerView_hot_find, 0));
        assertEquals(outside, loadedUrl(confirmWarning("一元夺宝")));
        View section = row(find, R.id.recyclerView_recommend, 0);
        // Changes the first DApp's data in the section's nested list after it was shown, so the
        // tap reads the new address.
        firstUrl(section.findViewById(R.id.recyclerView), outside);
        tap(row(section, R.id.recyclerView, 0));
        assertEquals(outside, loadedUrl(confirmWarning("一元夺宝")));
        tap(row(find, R.id.recyclerView_category_find, 0));                      // chip 游戏
        FindListActivity games = open(FindListActivity.class);
        waitFor(() -> rows(games, R.id.recyclerView_fl) == 2);
        // Rewritten only after the list's two rows have arrived, since a reload would overwrite
        // the change.
        firstUrl(games.findViewById(R.id.recyclerView_fl), outside);
        tap(row(games, R.id.recyclerView_fl, 0));
        assertEquals(outside, loadedUrl(confirmWarning("一元夺宝")));
    }
}
