package com.zendanor.app.driver.ui.Activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.ui.dialog.MoneyDialog;
import com.zendanor.app.driver.ui.dialog.SuccessfulWithdrawalDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallets from Home's drawer (J34–J37) against the stand-in server, as driver 13800000001 (balance 356.50). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver driver = new AppDriver();

    /** POSTs to the stand-in (a page or the admin surface) and reads its JSON answer. */
    static JsonObject call(StandIn server, String path) {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).post(RequestBody.create(null, "")).build();
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private int rows(String id) {
        return ((RecyclerView) driver.view(id)).getAdapter().getItemCount();
    }

    @Test
    public void theCashWalletShowsBalanceDetailsCoinsAndShop() {
        driver.login("13800000001", "123456");
        driver.click("drawer_qianbao");
        driver.until(MyWalletNowActivity.class);
        driver.until(() -> rows("wallet_recycler_view") == 3);
        assertEquals("当前可提现 356.50元", driver.text("cash_amount"));
        assertEquals("120", driver.text("coin_count"));

        driver.click("conin_title_layout");
        driver.until(() -> rows("wallet_recycler_view") == 2);
        driver.click("wallet_msg");
        assertTrue(driver.dialog() instanceof MoneyDialog);
        assertTrue(driver.text("wallet_info").startsWith("1. 最低提现金额10元\n"));
        driver.click("close");

        driver.click("coin_shop");
        WebView page = (WebView) driver.until(WebActivity.class).findViewById(com.zendanor.app.driver.R.id.webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/points?userId=1001", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bindAnAccountThenWithdrawWithinBalanceAndMinimum() {
        driver.login("13800000001", "123456");
        driver.click("drawer_qianbao");
        driver.until(MyWalletNowActivity.class);
        driver.until(() -> driver.text("cash_amount").contains("356.50"));
        // no account bound yet: 提现 leads to the binding screen
        driver.click("get_money");
        driver.until(TheBindingActivity.class);
        driver.click("zhifubao_binding_next");
        assertEquals("请填入支付宝账号", driver.toast());
        driver.type("binding_input", "zhang@example.com").click("zhifubao_binding_next").click("ok");

        driver.until(ReflectActivity.class);
        driver.until(() -> "zhang@example.com".equals(driver.text("reflect_acount")));
        driver.click("choose_zifubao");
        driver.until(ChangeBindingActivity.class);
        driver.type("binding_input", "zhang2@example.com").click("zhifubao_binding_next");
        driver.until(ReflectActivity.class);
        driver.until(() -> "zhang2@example.com".equals(driver.text("reflect_acount")));

        driver.type("reflect_money_input", "1.234");
        assertEquals("", driver.text("reflect_money_input"));
        driver.type("reflect_money_input", "356.51").click("get_money");
        assertEquals("您的提现金额大于账户余额", driver.toast());
        driver.type("reflect_money_input", "9.99").click("get_money");
        assertEquals("最低提现金额为10.0元", driver.toast());
        driver.type("reflect_money_input", "100").click("get_money");
        driver.until(() -> driver.dialog() instanceof SuccessfulWithdrawalDialog);
        driver.click("reflect_bace_money");

        driver.until(MyWalletNowActivity.class);
        driver.until(() -> "当前可提现 256.50元".equals(driver.text("cash_amount")));
        JsonObject kept = call(server, "/admin/driver?username=13800000001");
        assertEquals("zhang2@example.com", kept.getAsJsonArray("withdrawals").get(0).getAsJsonObject().get("account").getAsString());

        // the answer to a withdrawal times out after the server made it: it is not sent again
        server.lose = "ApplyWithdrawServlet";
        driver.click("get_money");
        driver.until(ReflectActivity.class);
        driver.until(() -> "zhang2@example.com".equals(driver.text("reflect_acount")));
        driver.type("reflect_money_input", "50").click("get_money");
        driver.until(() -> "大侠，网络不给力哦！".equals(driver.toast()));
        assertEquals(2, call(server, "/admin/driver?username=13800000001").getAsJsonArray("withdrawals").size());
    }

    @Test
    public void redBagsOpenTheLotteryPageThenTheRedBagWalletWhenNoDrawIsLeft() throws IOException {
        driver.login("13800000001", "123456");
        driver.click("drawer_hongbao");
        WebView page = (WebView) driver.until(WebActivity.class).findViewById(com.zendanor.app.driver.R.id.webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/lottery?userId=1001", shadowOf(page).getLastLoadedUrl());
        driver.back();

        // the page's two draws, as its button sends them
        call(server, "/lottery/draw?userId=1001");
        call(server, "/lottery/draw?userId=1001");
        double balance = call(server, "/admin/driver?username=13800000001").getAsJsonObject("_").get("balance").getAsDouble();
        driver.until(HomeActivity.class);
        driver.click("drawer_hongbao");
        driver.until(MyWalletActivity.class);
        driver.until(() -> String.valueOf(balance).equals(driver.text("wallet_head_money")));
        driver.until(() -> rows("mywallet_recy") == 1 + 5);

        driver.click("right_text");
        driver.until(TransactionsListActivity.class);
        driver.until(() -> "暂无记录".equals(driver.toast()));

        // a withdrawal (its screens are J35's test) is then a row of the records
        String token = app.getDaoSession().getLoginBeanDao().loadAll().get(0).getToken();
        server.post("BindAccountServlet", token, "userId", "1001", "account", "zhang@example.com", "name", "张师傅");
        server.post("ApplyWithdrawServlet", token, "userId", "1001", "amount", "120.5", "account", "zhang@example.com");
        driver.back().click("right_text");
        driver.until(() -> rows("transe_list_recy") == 1);
        assertEquals("¥ 120.5", driver.text("money_amount"));
        assertEquals("审核中", driver.text("money_status"));

        // 15 more make two pages: the second is added when the list is scrolled to its end
        for (int i = 1; i <= 15; i++) {
            server.post("ApplyWithdrawServlet", token, "userId", "1001", "amount", "10." + i, "account", "zhang@example.com");
        }
        driver.back().click("right_text");
        driver.until(() -> rows("transe_list_recy") == 15);
        ((RecyclerView) driver.view("transe_list_recy")).scrollToPosition(14);
        driver.until(() -> rows("transe_list_recy") == 16);
    }
}
