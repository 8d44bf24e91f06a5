/*
 * Shows a driver's wallet: a header with cash and coin balances, and one paged detail list of
 * wallet entries or coin entries in a single RecyclerView. Each onResume fetches the header
 * through GetHeadData. Its string switches decide which sections are visible, set type, choose the
 * attached adapter and reload page 1. The two list fetchers share currentpage and totalpage with
 * onLoadMoreRequested, which advances the page before requesting it; rollBackPage undoes that step
 * when a later page fails or comes back empty. Tab clicks in onViewClicked swap adapters and
 * restart paging from page 1.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.MyWalletItemBean;
import com.zendanor.app.driver.bean.MyWalletNowBean;
import com.zendanor.app.driver.bean.WalletPointDetailListBean;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.adapter.CoinItemAdapter;
import com.zendanor.app.driver.ui.adapter.MyWalletItemAdapter;
import com.zendanor.app.driver.ui.dialog.MoneyDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the load-more listener for both adapters, and onLoadMoreRequested decides from type and
 * flag which list to page.
 */
public class MyWalletNowActivity extends UseBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.wallet_msg)
    ImageView mWalletMsg;
    @BindView(R.id.cash_amount)
    TextView mCashAmount;
    @BindView(R.id.money_count)
    TextView mMoneyCount;
    @BindView(R.id.get_money)
    TextView mGetMoney;
    @BindView(R.id.head_money)
    RelativeLayout mHeadMoney;
    @BindView(R.id.coin_count)
    TextView mCoinCount;
    @BindView(R.id.coin_shop)
    TextView mCoinShop;
    @BindView(R.id.coin_layout)
    RelativeLayout mCoinLayout;
    @BindView(R.id.money_list)
    TextView mMoneyList;
    @BindView(R.id.money_line)
    ImageView mMoneyLine;
    @BindView(R.id.money_layout)
    RelativeLayout mMoneyLayout;
    @BindView(R.id.center_line)
    ImageView mCenterLine;
    @BindView(R.id.conin_list)
    TextView mConinList;
    @BindView(R.id.coin_line)
    ImageView mCoinLine;
    @BindView(R.id.conin_title_layout)
    RelativeLayout mConinTitleLayout;
    @BindView(R.id.wallet_recycler_view)
    RecyclerView mWalletRecyclerView;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;

    /**
     * Wallet-entry adapter; it and mCoinAdapter take turns on the same RecyclerView through
     * setAdapter, so at most one of them is attached at a time.
     */
    private MyWalletItemAdapter mAdapter;
    private CoinItemAdapter mCoinAdapter;
    /**
     * Last non-null header response; it stays null until GetHeadData first succeeds, and until
     * then the withdraw-info and withdraw clicks do nothing.
     */
    private MyWalletNowBean wallet;
    private MoneyDialog mMoneyDialog;

    /**
     * -1 also covers the case where neither detail list is enabled, and onLoadMoreRequested then
     * does nothing.
     */
    private int type = -1;// 1代表两个都有 2代表钱包 3代表金币
    /**
     * Read only when type is 1: true pages the wallet list, false pages the coin list.
     */
    private boolean flag = false;//代表钱包 false 代表金币
    /**
     * Page last requested for the attached list; it is set to 1 on every tab switch or header
     * refresh, raised before each load-more request and stepped back by rollBackPage.
     */
    private int currentpage = 1;
    /**
     * Overwritten by list responses, only from the list whose adapter is currently attached.
     */
    private int totalpage;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void LayoutInitView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so dark status-bar icons on the
        // R.color.write bar are set up there, and older versions get an R.color.origin_color bar
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            int color = ContextCompat.getColor(this, R.color.origin_color);
            StatusBarUtil.setColor(this, color, 0);
        }

        UseLeft();
        SetTitle("我的钱包");

        mWalletRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWalletRecyclerView.setHasFixedSize(true);
        // Starts with no data and is filled by setNewData when page 1 arrives; setPreLoadNumber(3)
        // asks for the next page while three items are still left, and setNotDoAnimationCount(2)
        // leaves the first two rows unanimated.
        mAdapter = new MyWalletItemAdapter(null);
        mAdapter.setPreLoadNumber(3);
        mAdapter.isFirstOnly(false);
        mAdapter.setNotDoAnimationCount(2);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Load-more is tied to scrolling of mWalletRecyclerView, and this activity answers the
        // requests.
        mAdapter.setOnLoadMoreListener(this, mWalletRecyclerView);

        // Set up the same way as mAdapter, so switching tabs keeps the same preload and animation
        // behavior.
        mCoinAdapter = new CoinItemAdapter(null);
        mCoinAdapter.setPreLoadNumber(3);
        mCoinAdapter.isFirstOnly(false);
        mCoinAdapter.setNotDoAnimationCount(2);
        mCoinAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mCoinAdapter.setOnLoadMoreListener(this, mWalletRecyclerView);
    }


    @OnClick({R.id.wallet_msg, R.id.get_money, R.id.coin_shop, R.id.money_layout, R.id.conin_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_msg:
                // The info dialog shows the withdraw description from the last header response and
                // is skipped when that text is empty; a hidden dialog is reused, otherwise a new
                // one is built.
                if (wallet != null) {
                    if (!TextUtils.isEmpty(wallet.getNewAPPDriverWithdrawDesc())) {
                        if (mMoneyDialog != null && !mMoneyDialog.isShowing()) {
                            mMoneyDialog.show();
                        } else {
                            mMoneyDialog = new MoneyDialog(this, wallet.getNewAPPDriverWithdrawDesc());
                            mMoneyDialog.show();
                        }
                    }

                }
                break;
            case R.id.get_money:
                if (wallet != null) {
                    Intent intent = new Intent();
                    // A null or empty account name opens TheBindingActivity, with the account
                    // passed along when it is present; otherwise ReflectActivity opens.
                    if (wallet.getAccountName() == null || wallet.getAccountName().equals("")) {
                        intent.setClass(this, TheBindingActivity.class);
                        String account = wallet.getAccount();
                        String name = wallet.getAccountName();
                        if (!TextUtils.isEmpty(account)) {
                            intent.putExtra("account", account);
                        }

                        if (!TextUtils.isEmpty(name)) {
                            intent.putExtra("name", name);
                        }

                    } else {
                        intent.setClass(this, ReflectActivity.class);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.coin_shop:
                // A missing or empty points URL shows a toast instead of opening WebActivity.
                String s = wallet.getPointsUrl();
                if (!TextUtils.isEmpty(s)) {
                    Intent mIntent = new Intent(this, WebActivity.class);
                    mIntent.putExtra("title", "金币商城");
                    mIntent.putExtra("url", s);
                    startActivity(mIntent);

                } else {
                    UiUtils.makeText(this, "金币商城地址未找到");
                }
                break;
            // Wallet tab: the wallet title becomes bold and dark with its underline, the coin
            // title turns grey and normal, then mAdapter is attached. currentpage is reset before
            // the fetch so load-more and rollBackPage count from the new list.
            case R.id.money_layout:
                currentpage = 1;
                flag = true;
                mMoneyList.setTextColor(ContextCompat.getColor(this, R.color.color_444444));
                mMoneyLine.setVisibility(View.VISIBLE);
                mMoneyList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mConinList.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                mCoinLine.setVisibility(View.INVISIBLE);
                mConinList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mWalletRecyclerView.setAdapter(mAdapter);
                GetWalletListData(currentpage);
                break;
            case R.id.conin_title_layout:
                // Mirror of the wallet tab: it selects the coin title, attaches mCoinAdapter and
                // fetches coin page 1.
                currentpage = 1;
                flag = false;
                mMoneyList.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                mMoneyLine.setVisibility(View.INVISIBLE);
                mMoneyList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mConinList.setTextColor(ContextCompat.getColor(this, R.color.color_444444));
                mCoinLine.setVisibility(View.VISIBLE);
                mConinList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mWalletRecyclerView.setAdapter(mCoinAdapter);
                GetConinListData(currentpage);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the binding or withdraw screens refreshes the
        // balances and reloads page 1 of the chosen list.
        GetHeadData();
    }

    public void GetHeadData() {
        // userId is left out when no user id is stored, since the stored value then comes back as
        // the empty-string default.
        Map<String, String> map = new HashMap<>();
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        HttpInfo.GetMyWalletNowServlet(this, map, new BaseObserver<MyWalletNowBean>(this) {
            @Override
            protected void onHandleError(Throwable e) {
                // A network error hides the content but keeps its layout space (INVISIBLE); onFail
                // below does the same.
                mContentLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            protected void onHandleSuccess(MyWalletNowBean bean, BaseResult data) {
                // A null body only shows a toast, and the previous wallet and views stay as they
                // were.
                if (bean == null) {
                    UiUtils.makeText(MyWalletNowActivity.this, "数据获取失败");
                } else {
                    wallet = bean;
                    mContentLayout.setVisibility(View.VISIBLE);
                    // A switch counts as on only when it equals "1", and an empty, null or other
                    // value hides its section. Example: accountSwitch "0" hides the cash header.
                    if (!TextUtils.isEmpty(bean.getAccountSwitch())) {
                        if ("1".equals(bean.getAccountSwitch())) {
                            mHeadMoney.setVisibility(View.VISIBLE);
                            // Empty amounts fall back to "0.00" and a zero withdrawable line,
                            // while the coin count below keeps its previous text when points is
                            // empty.
                            mMoneyCount.setText(TextUtils.isEmpty(bean.getAwardAmount()) ? "0.00" : (bean.getAwardAmount()));
                            mCashAmount.setText(TextUtils.isEmpty(bean.getCashAmount()) ? "当前可提现 0元" : "当前可提现 " + bean.getCashAmount() + "元");
                        } else {
                            mHeadMoney.setVisibility(View.GONE);
                        }
                    } else {
                        mHeadMoney.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getPointSwitch())) {
                        if ("1".equals(bean.getPointSwitch())) {
                            mCoinLayout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bean.getPoints())) {
                                mCoinCount.setText(bean.getPoints());
                            }
                        } else {
                            mCoinLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mCoinLayout.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getAccountDetailSwitch())) {
                        if ("1".equals(bean.getAccountDetailSwitch())) {
                            mMoneyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mMoneyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mMoneyLayout.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getPointDetailSwitch())) {
                        if ("1".equals(bean.getPointDetailSwitch())) {
                            mConinTitleLayout.setVisibility(View.VISIBLE);
                        } else {
                            mConinTitleLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mConinTitleLayout.setVisibility(View.GONE);
                    }
                    // 此处标识多个
                    if (!TextUtils.isEmpty(bean.getAccountDetailSwitch()) && "1".equals(bean.getAccountDetailSwitch())) {
                        if (!TextUtils.isEmpty(bean.getPointDetailSwitch()) && "1".equals(bean.getPointDetailSwitch())) {
                            type = 1;
                            flag = true;
                            mCenterLine.setVisibility(View.VISIBLE);
                            mMoneyList.setTextColor(ContextCompat.getColor(MyWalletNowActivity.this, R.color.color_444444));
                            mMoneyLine.setVisibility(View.VISIBLE);
                            mMoneyList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mConinList.setTextColor(ContextCompat.getColor(MyWalletNowActivity.this, R.color.color_999999));
                            mCoinLine.setVisibility(View.INVISIBLE);
                            mConinList.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            mWalletRecyclerView.setAdapter(mAdapter);
                            // 此处数据也得重新加载
                            currentpage = 1;

                            // The fetch follows setAdapter, so this response finds mAdapter
                            // attached and stores its totalpage.
                            GetWalletListData(currentpage);

                        } else {
                            // 标识 钱包
                            type = 2;
                            // Only the wallet title is styled here, because the pointDetail switch
                            // has hidden the coin tab.
                            flag = false;
                            mCenterLine.setVisibility(View.GONE);
                            mMoneyList.setTextColor(ContextCompat.getColor(MyWalletNowActivity.this, R.color.color_444444));
                            mMoneyLine.setVisibility(View.VISIBLE);
                            mMoneyList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mWalletRecyclerView.setAdapter(mAdapter);
                            // 此处数据也得重新加载
                            currentpage = 1;

                            GetWalletListData(currentpage);

                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getPointDetailSwitch()) && "1".equals(bean.getPointDetailSwitch())) {
                            // 标识 金币
                            type = 3;
                            // flag is not read for type 3; the coin title and underline are styled
                            // because this is the only visible list.
                            flag = false;
                            mCenterLine.setVisibility(View.GONE);
                            mConinList.setTextColor(ContextCompat.getColor(MyWalletNowActivity.this, R.color.color_444444));
                            mCoinLine.setVisibility(View.VISIBLE);
                            mConinList.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            mWalletRecyclerView.setAdapter(mCoinAdapter);
                            // 此处数据也得重新加载
                            currentpage = 1;

                            GetConinListData(currentpage);

                        } else {
                            //标识都不是
                            type = -1;
                            flag = false;
                            mCenterLine.setVisibility(View.GONE);
                        }
                    }
                }


            }

            @Override
            protected void onFail(String code, String message) {
                mContentLayout.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Fetches one page of ten coin entries. Page 1 replaces the adapter data, and later pages are
     * appended and mark load-more complete. An empty page, error or failure steps currentpage back
     * and marks load-more failed, so the next scroll asks for the same page again.
     */
    private void GetConinListData(final int page) {
        HashMap<String, String> map = new HashMap<>();
        // The page number is sent as a decimal string, with pageSize fixed at 10.
        map.put("currentPage", "" + page);
        map.put("pageSize", "10");
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        HttpInfo.getDriverWalletPointDetailListMyWallet(this, map, new BaseListObserver<WalletPointDetailListBean>(this) {
            @Override
            protected void onHandleSuccess(List<WalletPointDetailListBean> bean, BaseListResult data) {
                // Taken from every response of the attached list, page 1 included.
                if (mWalletRecyclerView.getAdapter() == mCoinAdapter) {
                    totalpage = data.getTotalPage();
                }
                // An empty page counts as a failure, e.g. asking for page 4 when the server's last
                // page is 3.
                if (bean != null && bean.size() > 0) {
                    if (page == 1) {
                        mCoinAdapter.setNewData(bean);
                    } else {
                        mCoinAdapter.addData(bean);
                        mCoinAdapter.loadMoreComplete();
                    }

                } else {
                    rollBackPage(page, mCoinAdapter);
                    mCoinAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                rollBackPage(page, mCoinAdapter);
                mCoinAdapter.loadMoreFail();
            }

            @Override
            protected void onFail(String code, String message) {
                rollBackPage(page, mCoinAdapter);
                mCoinAdapter.loadMoreFail();
            }
        });
    }


    /**
     * Same flow as GetConinListData, for wallet entries through mAdapter and
     * GetDriverWalletDetailList.
     */
    private void GetWalletListData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "" + page);
        map.put("pageSize", "10");
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);

        }
        HttpInfo.GetDriverWalletDetailList(this, map, new BaseListObserver<MyWalletItemBean>(this) {
            @Override
            protected void onHandleSuccess(List<MyWalletItemBean> bean, BaseListResult data) {
                // A response for a list that is no longer attached leaves totalpage alone, so it
                // cannot change the page limit of the other tab.
                if (mWalletRecyclerView.getAdapter() == mAdapter) {
                    totalpage = data.getTotalPage();
                }
                if (bean != null && bean.size() > 0) {
                    if (page == 1) {
                        mAdapter.setNewData(bean);
                    } else {
                        mAdapter.addData(bean);
                        mAdapter.loadMoreComplete();
                    }

                } else {
                    rollBackPage(page, mAdapter);
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                rollBackPage(page, mAdapter);
                mAdapter.loadMoreFail();
            }

            @Override
            protected void onFail(String code, String message) {
                rollBackPage(page, mAdapter);
                mAdapter.loadMoreFail();
            }

        });
    }

    /**
     * Undoes the early increment from onLoadMoreRequested. It acts only when page > 1, currentpage
     * still equals page and the adapter is still attached, so a late response after a tab switch
     * or header refresh (both set currentpage to 1) cannot pull the new count down. Example:
     * currentpage 3 and page 3 fails gives currentpage 2, and the next scroll asks for page 3
     * again. After a switch, currentpage 1 and page 3 fails leaves it at 1.
     */
    private void rollBackPage(int page, BaseQuickAdapter<?, ?> adapter) {
        if (page > 1 && currentpage == page && mWalletRecyclerView.getAdapter() == adapter) {
            currentpage = page - 1;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Type 1 chooses the list by flag, types 2 and 3 each page a single list, and -1 matches
        // no branch.
        if (type == 1) {
            if (flag) {
                currentpage++;
                if (currentpage > totalpage) {
                    mAdapter.loadMoreEnd(true);
                } else {
                    GetWalletListData(currentpage);
                }
            } else {
                currentpage++;
                if (currentpage > totalpage) {
                    mCoinAdapter.loadMoreEnd(true);
                } else {
                    GetConinListData(currentpage);
                }
            }

        } else if (type == 2) {
            currentpage++;
            if (currentpage > totalpage) {
                mAdapter.loadMoreEnd(true);
            } else {
                GetWalletListData(currentpage);
            }

        } else if (type == 3) {
            currentpage++;
            if (currentpage > totalpage) {
                mCoinAdapter.loadMoreEnd(true);
            } else {
                GetConinListData(currentpage);
            }

        }
    }
}
