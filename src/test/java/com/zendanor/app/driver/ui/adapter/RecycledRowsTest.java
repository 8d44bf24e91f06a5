package com.zendanor.app.driver.ui.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.OtherServiceListBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.weight.AmountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A list row that is reused for another item shows that item's labels, step and count, not the last one's. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {
    private final ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static <T> List<T> items(Class<T> type, String... json) {
        List<T> items = new ArrayList<>();
        for (String item : json) {
            items.add(new Gson().fromJson(item, type));
        }
        return items;
    }

    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    @Test
    public void aRedWaitingRowLeftByChannel721GetsTheRescueLabelBack() {
        WaitingListAdapter adapter = new WaitingListAdapter(items(FindCasesServletBean.class,
                "{redBagsFlg:1,orderStatus:'0',receiveType:'2',channelId:'721'}",
                "{redBagsFlg:1,orderStatus:'0',receiveType:'2',channelId:'100'}"));
        BaseViewHolder row = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(row, 0);
        assertEquals("驳运起始地", text(row, R.id.order_type_destin));
        adapter.bindViewHolder(row, 1);
        assertEquals("救援地", text(row, R.id.order_type_destin));
    }

    @Test
    public void aSignedOrderAwaitingPaymentShowsNoStepOfTheRowsLastOrder() {
        InTheTaskAdapter adapter = new InTheTaskAdapter(items(Order.class,
                "{redBagsFlg:1,orderStatus:'2',caseStatus:'3',channelId:'721'}",
                "{redBagsFlg:1,orderStatus:'3',caseStatus:'7',fileUploadStatus:'1',payStatus:0,channelId:'100'}"));
        BaseViewHolder row = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(row, 0);
        assertEquals("到达", text(row, R.id.step_next));
        adapter.bindViewHolder(row, 1);
        assertEquals("查看", text(row, R.id.step_next));
        assertEquals("救援地", text(row, R.id.order_type_destin));
    }

    @Test
    public void anAdditionalServiceRowShowsItsOwnCount() {
        OtherServiceAdapter adapter = new OtherServiceAdapter(items(OtherServiceListBean.class,
                "{name:'辅助轮',isOpen:'1'}", "{name:'困境',isOpen:'1'}"));
        BaseViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        AmountView picker = (AmountView) row.getView(R.id.amount_view);
        picker.getChildAt(2).performClick();
        picker.getChildAt(2).performClick();
        assertEquals(3, adapter.getItem(0).getCount());
        adapter.bindViewHolder(row, 1);
        assertEquals("1", ((TextView) picker.getChildAt(1)).getText().toString());
        adapter.bindViewHolder(row, 0);
        assertEquals("3", ((TextView) picker.getChildAt(1)).getText().toString());
    }
}
