/*
 * Drives the real MainActivity under Robolectric against a local HomeServer fed from a JSON file.
 * It checks paging, failure and retry, refresh, product cards, news rows and operation entries by
 * what the window shows. Requests run on HttpClient's background threads and are delivered through
 * the main looper, so every wait goes through waitFor, which idles that looper until a condition
 * holds. Texts are read from shown TextViews in view-tree order. Taps climb from a text to the
 * nearest clickable ancestor.
 */
package com.talnonix.yuer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.talnonix.yuer.model.home.MYProductInfo;
import com.talnonix.yuer.module.hometab.HomeItemDetailActivity;
import com.talnonix.yuer.network.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.HomeServer;

/** The home tab, against the server replacement in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Some tests replace it mid-test; stopServer stops whichever one is current.
     */
    private HomeServer server;
    /**
     * Set by startApp or by tests that build the activity themselves; every view helper reads from
     * it.
     */
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new HomeServer("stubs/home-data.json", 0);
        // HttpClient.sServer is static and outlives each test, so every test points it at its own
        // server first.
        HttpClient.sServer = server.getUrl();
    }

    @After
    public void stopServer() {
        // JUnit runs this after failed tests too.
        server.stop();
    }

    private void startApp() {
        // setup() takes the activity through create, start and resume, which adds the home
        // fragment and sends the first requests.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ¥99 is the first product's price, so its appearance means page 1 has been bound.
        waitFor(() -> shown().contains("¥99"));
        settleAtTop();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    private static void waitFor(BooleanSupplier condition) {
        // Deadline five seconds from now; the assert below fails the test once it passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper, among them HttpClient's delegate
            // dispatches; without this no answer would reach the views.
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps 10 ms between checks so the request threads get time to run.
            LockSupport.parkNanos(10_000_000);
        }
    }

    private static void settle() {
        // Waiting on time alone still idles the looper, so answers that arrive within these 300 ms
        // are applied.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** When page 1 came in before the header, the grid keeps a product at the top, and page 2 is asked for. */
    private void settleAtTop() {
        settle();
        // Brings the header back to position 0 so card positions and screen texts start from it.
        list().getRefreshableView().scrollToPosition(0);
        settle();
    }

    private PullToRefreshRecyclerView list() {
        return activity.findViewById(R.id.home_recycler_view);
    }

    private View card(int position) {
        // Position 0 is the adapter's header, so card(1) is the first product; a position that is
        // not laid out has no holder and this throws.
        return list().getRefreshableView().findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> goodsIds() {
        // The adapter's own list, without header or footer, so the ids follow the server's order.
        List<MYProductInfo> data = ((BaseQuickAdapter<MYProductInfo, ?>) list().getRefreshableView().getAdapter()).getData();
        return data.stream().map(info -> info.goodsId).collect(Collectors.toList());
    }

    private List<String> requests(String path) {
        // Matches by prefix, so "/products" catches every page request.
        return server.requests.stream().filter(r -> r.startsWith(path)).collect(Collectors.toList());
    }

    private static List<TextView> textViews(View view) {
        List<TextView> views = new ArrayList<>();
        // isShown drops views hidden themselves or through an ancestor, so hidden labels never
        // appear in the compared lists.
        if (view instanceof TextView && view.isShown()) {
            views.add((TextView) view);
        }
        // A parent comes before its children, in child order; the card assertions depend on this
        // order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views.addAll(textViews(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    private static List<String> texts(View view) {
        return textViews(view).stream().map(textView -> textView.getText().toString()).collect(Collectors.toList());
    }

    private List<String> shown() {
        return texts(activity.getWindow().getDecorView());
    }

    private TextView find(String text) {
        // textViews and shown walk the same tree in the same order, so a text's index in one names
        // its view in the other; an absent text gives -1 and get throws.
        return textViews(activity.getWindow().getDecorView()).get(shown().indexOf(text));
    }

    private void tap(String text) {
        View view = find(text);
        // Climbs to the first ancestor with a click listener, such as a row or card that handles
        // taps for its label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void scrollUntil(String footer) {
        RecyclerView recyclerView = list().getRefreshableView();
        waitFor(() -> {
            // Jumping to the last position binds the footer, which asks for the next page while it
            // is in its default state, so each pass can pull in one more page.
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            return shown().contains(footer);
        });
        // Lets an answer still on its way land after the footer text appears.
        settle();
    }

    /** The start, as the README runs it: prints what the screen shows. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void startsOnHomeList() {
        startApp();
        scrollUntil("没有更多了");
        System.out.println("The home screen shows: " + shown() + "\nThe server was asked: " + server.requests);
        assertTrue(shown().containsAll(List.of("奶粉", "螃蟹(大闸蟹)", "婴儿纸尿裤 L码", "¥99", "宝宝米粉", "¥35.8")));
    }

    @Test
    public void pagesUntilCode10006OrAnEmptyPage() throws Exception {
        startApp();
        scrollUntil("没有更多了");
        // With the default data, exactly three pages are asked for, in order.
        assertEquals(List.of("/products?page=1", "/products?page=2", "/products?page=3"), requests("/products"));
        // Six products over those pages, the fourth with an empty goodsId.
        assertEquals(List.of("g1", "g2", "g3", "", "g5", "g6"), goodsIds());

        // Page 2 is tried as an empty list and as null; either one must end paging.
        for (String page2 : List.of("[]", "null")) {
            server.stop();
            // Page 1 holds one product priced 99, so startApp's wait for ¥99 still ends.
            Path data = Files.writeString(Files.createTempFile("pages", ".json"), "{'header':{'promotes':[],'news':[]},'pages':[[{'sale_price':99}]," + page2 + "]}");
            server = new HomeServer(data.toString(), 0);
            HttpClient.sServer = server.getUrl();
            startApp();
            scrollUntil("没有更多了");
            // No page 3 is requested after the empty page 2.
            assertEquals(List.of("/products?page=1", "/products?page=2"), requests("/products"));
        }
    }

    @Test
    public void failedPageIsAskedAgainOnTap() throws Exception {
        startApp();
        // With the server gone, the next page request fails and the footer shows its failure text.
        server.stop();
        scrollUntil("加载失败，点击重试");
        // Page 2 too may have come in before the stop, when the header answered after page 1.
        String failed = "/products?page=" + (goodsIds().size() == 4 ? 2 : 3);
        // A new server on the old port: HttpClient.sServer still names that address, so the retry
        // reaches it.
        server = new HomeServer("stubs/home-data.json", URI.create(server.getUrl()).getPort());
        // Tapping the failure footer sets it to loading and asks for the page again.
        tap("加载失败，点击重试");
        scrollUntil("没有更多了");
        // The retry is the first request the new server sees, and it asks again for the page that
        // failed.
        assertEquals(failed, server.requests.get(0));
        // Paging then runs on to the same six products, with no page skipped or repeated.
        assertEquals(List.of("g1", "g2", "g3", "", "g5", "g6"), goodsIds());
    }

    private void refresh() {
        // Shows the spinner as a pull would, then calls the listener kept in the list's mListener
        // field, as a swipe would.
        list().setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list(), "mListener")).onRefresh();
        // The refresh is over once the list stops refreshing.
        waitFor(() -> !list().isRefreshing());
        settleAtTop();
    }

    @Test
    public void refreshReplacesHeaderAndFirstPage() throws Exception {
        // The socket is bound but never accepted, so requests connect and then wait for an answer
        // that never comes.
        try (ServerSocket silent = new ServerSocket(0)) {
            HttpClient.sServer = "http://localhost:" + silent.getLocalPort() + "/";
            // Built directly, since startApp would wait for a price that cannot arrive.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // While the first requests hang, the loading view covers the list.
            assertTrue(activity.findViewById(R.id.home_page_loading_view).isShown());
            assertFalse(list().isShown());
        }
        // Closing the socket at the end of the try fails the hung requests, and the list is
        // expected to show then.
        waitFor(() -> list().isShown());
        HttpClient.sServer = server.getUrl();
        // Two refreshes in a row, so a header row or product that was appended instead of replaced
        // would show twice.
        refresh();
        refresh();
        // One news row and one operation entry remain: the header was rebuilt, not stacked.
        assertEquals(1, Collections.frequency(shown(), "香蕉"));
        assertEquals(1, Collections.frequency(shown(), "奶粉"));
        // Page 1 replaced the list rather than adding to it: its four ids lead, and g1 occurs only
        // once.
        assertEquals(List.of("g1", "g2", "g3", ""), goodsIds().subList(0, 4));
        assertEquals(1, Collections.frequency(goodsIds(), "g1"));
    }

    @Test
    public void refreshIgnoresAnEarlierPage() throws Exception {
        startApp();
        try (ServerSocket silent = new ServerSocket(0)) {
            HttpClient.sServer = "http://localhost:" + silent.getLocalPort() + "/";
            // The next page's request now hangs on the silent socket while the footer reads
            // loading.
            scrollUntil("加载中…");
            HttpClient.sServer = server.getUrl();
            // The refresh goes to the real server while the earlier page request is still open.
            refresh();
            // The earlier request is taken and answered only after the refresh has finished.
            try (Socket earlier = silent.accept()) {
                earlier.getInputStream().read(new byte[999]);
                // An HTTP/1.0 answer without a length ends when the socket closes, so closing it
                // delivers a page holding the one product "old".
                earlier.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{'code':200,'data':{'productInfos':[{'goodsId':'old'}]}}".getBytes());
            }
            settle();
        }
        // That late page must not reach the refreshed list.
        assertFalse(goodsIds().contains("old"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void productCardsShowTheirPrices() {
        startApp();
        // The first product's shown texts in tree order; prices are formatted without trailing
        // zeros, so 1.5 stays "1.5".
        assertEquals(List.of("婴儿纸尿裤 L码", "券 ¥5", "赚 ¥1.5", "¥99", "¥129"), texts(card(1)));
        // The ¥129 price is drawn struck through.
        assertTrue((find("¥129").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The second product shows only its title and price; its other labels are not shown.
        assertEquals(List.of("宝宝米粉", "¥35.8"), texts(card(2)));
        assertEquals(List.of("券 ¥10", "赚 ¥2", "¥49", "¥59"), texts(card(3)));
        ImageView picture = card(1).findViewById(R.id.skuImage);
        // The image view shows the place_holder drawable, identified by the resource the shadow
        // says it came from.
        assertEquals(R.drawable.place_holder, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void tapOpensTheCouponLink() {
        startApp();
        tap("婴儿纸尿裤 L码");
        // The progress dialog is up while the coupon request runs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The link opens only once the coupon answer is dispatched on the main looper.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://coupon.example.com/g1", shadowOf(activity).getNextStartedActivity().getDataString());
        // The dialog is dismissed once the answer has been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap("儿童牙刷");
        tap("宝宝米粉");
        settle();
        // Only g1's and g2's coupons were asked for; the 儿童牙刷 tap sent no coupon request.
        assertEquals(List.of("/coupon?goodsId=g1", "/coupon?goodsId=g2"), requests("/coupon"));
        // None of the later taps started an activity by the end of the settle.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void decorationSpacesTheTwoColumns() {
        startApp();
        RecyclerView recyclerView = list().getRefreshableView();
        // Rect.toShortString gives [left,top][right,bottom]: the header gets no space, position 1
        // gets 12 left and 3 right, position 2 the mirror, and both get 6 on top.
        List<String> offsets = List.of("[0,0][0,0]", "[12,6][3,0]", "[3,6][12,0]");
        for (int position = 0; position < 3; position++) {
            Rect rect = new Rect();
            // Offsets are requested directly, with a null state.
            recyclerView.getItemDecorationAt(0).getItemOffsets(rect, card(position), recyclerView, null);
            assertEquals(offsets.get(position), rect.toShortString());
        }
    }

    private List<Integer> icons(String text) {
        // The left compound drawable of each shown TextView with this text, given as its source
        // resource, in tree order.
        return textViews(activity.getWindow().getDecorView()).stream().filter(v -> v.getText().toString().equals(text))
                .map(v -> shadowOf(v.getCompoundDrawables()[0]).getCreatedFromResId()).collect(Collectors.toList());
    }

    @Test
    public void newsItemsShowTheirRulesAndOpenTheirUrl() {
        startApp();
        assertTrue(shown().containsAll(List.of("香蕉", "6个月以上宝宝可以吃", "螃蟹(大闸蟹)", "宝宝辅食1岁以内不能吃")));
        // The first news row's 哺乳 label shows the "can" icon and the second's the "careful" one;
        // getIcon maps statuses 2 and 1 to these.
        assertEquals(List.of(R.drawable.news_status_can, R.drawable.news_status_careful), icons("哺乳"));
        // For 月子 the rows show status 1 and then 0, which getIcon maps to the "careful" and
        // "cannot" icons.
        assertEquals(List.of(R.drawable.news_status_careful, R.drawable.news_status_cannot), icons("月子"));
        tap("香蕉");
        assertEquals("https://yuer.example.com/news/banana", shadowOf(activity).getNextStartedActivity().getDataString());
        tap("螃蟹(大闸蟹)");
        // The crab row opens nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void operationEntriesOpenTheCategoryOrTheUrl() {
        startApp();
        // Two parents up from the 活动 text, the column's bottom_item view is gone.
        assertEquals(View.GONE, ((View) find("活动").getParent().getParent()).findViewById(R.id.bottom_item).getVisibility());
        tap("奶粉");
        Intent category = shadowOf(activity).getNextStartedActivity();
        // Tapping 奶粉 is expected to open HomeItemDetailActivity with cid 101 and the entry's name
        // as extras.
        assertEquals(HomeItemDetailActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("101", category.getStringExtra("cid"));
        assertEquals("奶粉", category.getStringExtra("name"));
        // Starting the detail screen with that intent must not fail.
        Robolectric.buildActivity(HomeItemDetailActivity.class, category).setup();
        tap("签到");
        // 签到 opens its url as a view intent.
        assertEquals("https://yuer.example.com/sign", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
