package com.teldero.wisewalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldero.wisewalk.view.activity.AddrListActivity;
import com.teldero.wisewalk.view.activity.GoodActivity;
import com.teldero.wisewalk.view.activity.LoginMobileActivity;
import com.teldero.wisewalk.view.activity.OrderDetailActivity;
import com.teldero.wisewalk.view.activity.OrderListActivity;
import com.teldero.wisewalk.view.activity.ShowImageActivity;
import com.teldero.wisewalk.view.activity.ThreeMaoActivity;
import com.teldero.wisewalk.view.activity.WelfareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.run.Phone;
import stubs.run.backend.StandIn;

/** Withdraw, shop, order, address and my-orders jobs, driven as a user through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    @After
    public void quit() {
        // The app is quit before the WeChat account is freed, so nothing still running can bind it
        // again.
        Phone.quit();
        // this machine's one WeChat account is left free for the next test
        StandIn.freeWeChat();
    }

    /** Signs in with the phone holding these coins, opens the withdraw page and authorises WeChat there. */
    static void toWithdraw(String phone, int coins) {
        AppUser.guest();
        // the guest's coins go with it into the phone account
        StandIn.coins(AppUser.token(), coins);
        AppUser.signIn(phone);
        // Freed again right before the withdraw page, so the authorisation there binds it to this
        // phone account, as the first withdraw test checks.
        StandIn.freeWeChat();
        Phone.step("tap:我的");
        Phone.step("tap:提现");
        // The second 提现 is the withdraw page's own button; the dialog's action button that follows
        // finishes the WeChat authorisation.
        Phone.step("tap:提现");
        Phone.step("tap:#button_action");
    }

    /** From the withdraw page: an amount above the balance offers the 0.3-yuan activity. */
    static void toDailyActivity() {
        Phone.step("tap:元20W元");
        Phone.step("tap:提现");
        Phone.step("tap:#button_action");
    }

    /** The activity's shop act, its second banner picture, opens the shop. */
    static void toShop() {
        toDailyActivity();
        Phone.step("tap:#image[2]");
    }

    /** From the shop: the product with this coin price, 兑换, then the address form from the order page. */
    static void toAddressForm(String coins) {
        // Each target is swiped into view before it is tapped, because these pages scroll.
        Phone.swipeTo(coins);
        Phone.step("tap:" + coins);
        Phone.swipeTo("兑换");
        Phone.step("tap:兑换");
        Phone.swipeTo("#on_submit_click");
        Phone.step("tap:#on_submit_click");
        Phone.swipeTo("新增收货地址");
        Phone.step("tap:新增收货地址");
    }

    /** Fills the address form, picks the first region and saves. */
    static void fillAddress(String name, String phone) {
        Phone.step("type:#name_edit=" + name);
        Phone.step("type:#phone_edit=" + phone);
        Phone.step("type:#detail_edit=No. 1 Walk Road");
        Phone.step("tap:选择地区");
        Phone.step("tap:确定");
        Phone.swipeTo("保存");
        Phone.step("tap:保存");
    }

    /** The text of the visible view found by #id or by that text, or null. */
    static String text(String what) {
        View view = Phone.find(Phone.top().getWindow().getDecorView(), what);
        // Unlike the other test classes' helpers, this one returns null for a missing view, so
        // tests can assert that something is gone.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The first view at or under this one that has a click listener, as a finger finds it. */
    static View clickable(View view) {
        // Checks the view itself before its children, depth first, so the outermost clickable view
        // on each branch wins. It returns null if nothing in the subtree listens.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void withdrawAuthorisesWeChatThenPaysTheChosenAmount() {
        toWithdraw("13600000001", 60000);
        assertTrue(StandIn.account(AppUser.token()).contains("phone=13600000001 weixin=wx-local-user"));
        assertEquals("60000", text("60000"));
        Phone.step("tap:元5W元");
        Phone.step("tap:提现");
        assertEquals(Phone.top().getString(R.string.cash_success), AppUser.dialogText("#description"));
        // coins(token, 0) is used to read the balance with a zero amount.
        assertEquals(10000, StandIn.coins(AppUser.token(), 0));
        Phone.step("tap:#button_action");
        assertEquals("10000", text("10000"));
    }

    @Test
    public void withdrawWantsAPhoneFirst() {
        // A WeChat-only login binds no phone, so withdrawing stops at the bind-phone dialog, whose
        // action opens phone login.
        AppUser.guest();
        StandIn.freeWeChat();
        Phone.step("tap:我的");
        Phone.step("tap:去登录");
        Phone.step("tap:微信登录");
        AppUser.toMainShell();
        Phone.step("tap:我的");
        Phone.step("tap:提现");
        Phone.step("tap:提现");
        assertEquals(Phone.top().getString(R.string.have_not_bind_phone), AppUser.dialogText("#description"));
        Phone.step("tap:#button_action");
        assertEquals(LoginMobileActivity.class, Phone.top().getClass());
    }

    @Test
    public void withdrawWantsAnAmountAndEnoughCoinsThenOffersTheDailyActivity() {
        toWithdraw("13600000002", 5000);
        Phone.step("tap:提现");
        assertEquals(Phone.top().getString(R.string.error_no_selected), ShadowToast.getTextOfLatestToast());
        // the 0.3-yuan amount wants today's income first: the stand-in's message
        Phone.step("tap:元3000元");
        Phone.step("tap:提现");
        assertEquals("earn more coins today first", ShadowToast.getTextOfLatestToast());
        // The refused 0.3-yuan request left the 5000 coins untouched.
        assertEquals(5000, StandIn.coins(AppUser.token(), 0));
        // 1W is 10000 coins, more than the 5000 held. The not-enough dialog's action leads to the
        // daily activity.
        Phone.step("tap:元1W元");
        Phone.step("tap:提现");
        assertEquals(Phone.top().getString(R.string.error_not_enough_balance), AppUser.dialogText("#description"));
        Phone.step("tap:#button_action");
        assertEquals(ThreeMaoActivity.class, Phone.top().getClass());
        assertEquals("已连续签到0天", text("已连续签到0天"));
        assertEquals("排名第3名", text("排名第3名"));
        // today's income is short of the target: the button sends the user back to walk
        Phone.step("tap:去签到");
        AppUser.toMainShell();
    }

    @Test
    public void shopPagesItsProductsShowsRecentExchangesAndItsDetailWantsEnoughCoins() throws Exception {
        // 15000 coins less a 1W withdrawal leaves 5000. That withdrawal also shows in the shop's
        // recent exchanges as 1 yuan.
        toWithdraw("13600000004", 15000);
        Phone.step("tap:元1W元");
        Phone.step("tap:提现");
        Phone.step("tap:#button_action");
        toShop();
        assertEquals(WelfareActivity.class, Phone.top().getClass());
        assertTrue(text("user" + StandIn.account(AppUser.token()).split(" ")[0] + " withdrew 1 yuan") != null);
        RecyclerView list = (RecyclerView) Phone.find(Phone.top().getWindow().getDecorView(), "#feed_list");
        // a header and the first page of ten
        assertEquals(11, list.getAdapter().getItemCount());
        // the user flings to the end of the list; it comes to rest on the last product
        list.scrollToPosition(10);
        Phone.settle(300);
        // setScrollState is private, so it is called through reflection to give the list the
        // settling-then-idle change a real fling ends with. The count rising to 12 afterwards
        // shows the next page loaded.
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_SETTLING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        Phone.settle(1000);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Phone.settle(300);

        Phone.step("tap:5000金币");
        assertEquals("Sports towel", text("#title_text"));
        // The banner's own view may not hold the listener, so the tap goes to the first clickable
        // view inside it.
        clickable(Phone.find(Phone.top().getWindow().getDecorView(), "#banner_view")).performClick();
        Phone.settle(1000);
        assertEquals(ShowImageActivity.class, Phone.top().getClass());
        Phone.step("back");
        Phone.step("back");
        // 5000 coins are left after the withdrawal, the bottle wants 20000
        Phone.step("tap:20000金币");
        Phone.swipeTo("兑换");
        Phone.step("tap:兑换");
        assertEquals(Phone.top().getString(R.string.coins_not_enough), AppUser.dialogText("#message"));
        Phone.step("tap:确定");
        assertTrue(!(Phone.top() instanceof GoodActivity) && !(Phone.top() instanceof OrderDetailActivity));
        assertEquals("", StandIn.orders(AppUser.token()));
    }

    @Test
    public void anOrderWantsAnAddressWeChatPayStaysUnpaidAndACoinPaidOneIsReceived() {
        // No withdrawal here, so all 30000 coins are still there for paying.
        toWithdraw("13600000006", 30000);
        toShop();
        Phone.step("tap:20000金币");
        Phone.swipeTo("兑换");
        Phone.step("tap:兑换");
        assertEquals(OrderDetailActivity.class, Phone.top().getClass());
        Phone.step("tap:微信支付");
        // WeChat pay is refused with a toast until an address is chosen.
        assertEquals(Phone.top().getString(R.string.order_none_address_hint), ShadowToast.getTextOfLatestToast());
        Phone.swipeTo("#on_submit_click");
        Phone.step("tap:#on_submit_click");
        Phone.swipeTo("新增收货地址");
        Phone.step("tap:新增收货地址");
        fillAddress("Han Meimei", "13600000016");
        // Tapping the new address in the list chooses it for the order.
        Phone.step("tap:Han Meimei");
        assertEquals("北京市 东城区 No. 1 Walk Road Han Meimei  13600000016", text("#on_submit_click"));
        assertEquals("19.90", text("#full_price_view"));
        Phone.step("tap:余额支付");
        assertEquals(Phone.top().getString(R.string.fill_order_tips), AppUser.dialogText("#dialog_tips"));
        Phone.step("tap:确定");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The deduction takes 2.00 off the 19.90 price, leaving 17.90.
        Phone.step("tap:抵扣");
        assertEquals("17.90", text("#full_price_view"));
        Phone.step("tap:微信支付");
        // WeChat answers unpaid, the order/payed check says so, and the order page stays
        assertEquals(OrderDetailActivity.class, Phone.top().getClass());
        assertTrue(StandIn.orders(AppUser.token()).endsWith(" UNPAID 0"));
        // The unpaid order spent no coins.
        assertEquals(30000, StandIn.coins(AppUser.token(), 0));

        // the towel costs what the coins cover: paid without WeChat, the default address preset
        Phone.step("back");
        Phone.step("back");
        Phone.step("tap:5000金币");
        Phone.swipeTo("兑换");
        Phone.step("tap:兑换");
        Phone.step("tap:抵扣");
        // The deduction covers the whole price, so this tap pays with coins alone: 30000 - 5000 =
        // 25000.
        Phone.step("tap:微信支付");
        // The payment time is kept so the wait below covers only what is left of three and a half
        // seconds.
        long paid = System.currentTimeMillis();
        assertEquals(Phone.top().getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(25000, StandIn.coins(AppUser.token(), 0));
        Phone.step("back");
        Phone.step("back");
        Phone.step("back");
        // the stand-in's warehouse has shipped it by now, three seconds after payment
        Phone.settle(Math.max(0, paid + 3500 - System.currentTimeMillis()));
        Phone.swipeTo("我的订单");
        Phone.step("tap:我的订单");
        assertEquals(OrderListActivity.class, Phone.top().getClass());
        assertEquals(1, ((RecyclerView) Phone.find(Phone.top().getWindow().getDecorView(), "#recycler_view")).getAdapter().getItemCount());
        Phone.swipeTo("复制");
        Phone.step("tap:复制");
        ClipboardManager clipboard = (ClipboardManager) Phone.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(StandIn.orders(AppUser.token()).split(" ")[0].replace("WW", "LE"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Phone.step("tap:Han Meimei");
        assertTrue(StandIn.orders(AppUser.token()).startsWith("WW") && StandIn.orders(AppUser.token()).contains(" SUCCESS 5000, "));
    }

    @Test
    public void anAddressWithoutARegionIsNotSaved() {
        toWithdraw("13600000018", 5000);
        toShop();
        toAddressForm("5000金币");
        Phone.step("type:#name_edit=Li Lei");
        Phone.step("type:#phone_edit=13600000018");
        Phone.step("type:#detail_edit=No. 1 Walk Road");
        Phone.swipeTo("保存");
        Phone.step("tap:保存");
        assertEquals(Phone.top().getString(R.string.address_info_incomplete), AppUser.dialogText("#txt_dialog_content"));
        assertEquals("", StandIn.addresses(AppUser.token()));
    }

    @Test
    public void addressFormChecksItsFieldsThenAddsEditsAndDeletes() {
        toWithdraw("13600000007", 5000);
        toShop();
        toAddressForm("5000金币");
        Phone.swipeTo("保存");
        // An empty form is refused first. Then a seven-digit phone is refused too, and only the
        // eleven-digit phone saves.
        Phone.step("tap:保存");
        assertEquals(Phone.top().getString(R.string.address_info_incomplete), AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:确定");
        fillAddress("Li Lei", "1360000");
        assertEquals(Phone.top().getString(R.string.address_info_incomplete), AppUser.dialogText("#txt_dialog_content"));
        Phone.step("tap:确定");
        Phone.step("type:#phone_edit=13600000017");
        Phone.swipeTo("保存");
        Phone.step("tap:保存");
        assertEquals(AddrListActivity.class, Phone.top().getClass());
        assertEquals("Li Lei 13600000017 北京市 北京市 东城区 No. 1 Walk Road 1", StandIn.addresses(AppUser.token()));
        // the only address is the default one, and the list marks it
        assertNotNull(text(Phone.top().getString(R.string.address_default_mark)));
        Phone.step("tap:编辑");
        assertEquals("Li Lei", text("#name_edit"));
        Phone.step("type:#name_edit=Li Lei Jr");
        Phone.swipeTo("保存");
        Phone.step("tap:保存");
        assertEquals("Li Lei Jr", text("Li Lei Jr"));
        assertTrue(StandIn.addresses(AppUser.token()).startsWith("Li Lei Jr 13600000017"));
        Phone.step("tap:编辑");
        Phone.step("tap:删除地址");
        Phone.step("tap:确定");
        assertEquals(AddrListActivity.class, Phone.top().getClass());
        assertNull(text("Li Lei Jr"));
        assertEquals("", StandIn.addresses(AppUser.token()));
    }

}
