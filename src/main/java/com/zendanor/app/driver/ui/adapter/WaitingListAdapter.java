/*
 * Renders case rows in one of two layouts, chosen by each bean's item type: type 0 gets the full
 * card built by DefulatLayout, and type 1 gets a shorter card filled inline in convert. Both paths
 * turn the raw distance into a kilometre or metre label, show the case number and vehicle, and
 * switch the accept, refuse and grab buttons by order status and then receive type. Payment method
 * 2 adds a pay badge on both. The buttons are only registered as child clicks, so the host's
 * listener decides what a tap does.
 */
package com.zendanor.app.driver.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.FindCasesServletBean;

import java.math.BigDecimal;
import java.util.List;

public class WaitingListAdapter extends BaseMultiItemQuickAdapter<FindCasesServletBean, BaseViewHolder> {
    /**
     * Maps view type 0 to the plain item layout and view type 1 to the red item layout; the type
     * itself is read from each bean.
     */
    public WaitingListAdapter(@Nullable List<FindCasesServletBean> data) {
        super(data);
        addItemType(0, R.layout.home_waiting_list_item_layout);
        addItemType(1, R.layout.home_waiting_list_red_item_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, FindCasesServletBean item) {
        // One adapter mixes both card styles, and a view type other than 0 or 1 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                DefulatLayout(helper, item);
                break;
            case 1:
                double distance = item.getDistance();
                // Distances of 100 or more are shown in tenths of a kilometre, and anything
                // smaller is shown in whole metres.
                if (distance >= 100) {
                    // Worked case: 1234 becomes 12.34, rounds to 12, then 1.2, shown as "1.2km";
                    // every value from 100 up to 149 shows as "0.1km".
                    distance = Math.round(distance / 100) / 10.0;
                    // The BigDecimal round trip rescales to two places and back, which leaves an
                    // already rounded value unchanged.
                    BigDecimal big = new BigDecimal(distance);
                    distance = big.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    helper.setText(R.id.case_distance, distance + "km");
                } else {
                    // The value is rounded to whole metres but stays a double, so 56.7 shows as
                    // "57.0m"; negative values also fall into this branch.
                    distance = Math.round(distance);
                    BigDecimal big = new BigDecimal(distance);
                    distance = big.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    helper.setText(R.id.case_distance, distance + "m");
                }
                //设置案件描述和案件类别
                helper.setText(R.id.case_type, item.getServiceContent())
                        .setText(R.id.case_destrina_info, item.getHelpAddress());
                // The empty text is set explicitly so that a reused row never shows the previous
                // bean's case number.
                if (!TextUtils.isEmpty(item.getCaseNo())) {
                    helper.setText(R.id.order_time, "单号:" + item.getCaseNo());
                } else {
                    helper.setText(R.id.order_time, "");
                }
                //车辆信息
                if (!TextUtils.isEmpty(item.getCustomerCarType())) {
                    // Type and colour are joined by one space only when both are present; a colour
                    // without a type shows nothing.
                    if (!TextUtils.isEmpty(item.getCustomerCarColor())) {
                        helper.setText(R.id.case_car_type, item.getCustomerCarType() + " " + item.getCustomerCarColor());
                    } else {
                        helper.setText(R.id.case_car_type, item.getCustomerCarType());
                    }

                } else {
                    helper.setText(R.id.case_car_type, "");
                }
                //设置状态
                if (!"0".equals(item.getOrderStatus())) {
                    // Any order status other than "0", including null, takes priority over receive
                    // type: both choice buttons hide, and the grab button turns grey, disabled and
                    // reads "已失效".
                    TextView meet_car = (TextView) helper.getView(R.id.meet_car);
                    TextView refuse = (TextView) helper.getView(R.id.refuse);
                    TextView bullet_car = (TextView) helper.getView(R.id.bullet_car);
                    meet_car.setVisibility(View.GONE);
                    refuse.setVisibility(View.GONE);
                    bullet_car.setVisibility(View.VISIBLE);
                    bullet_car.setEnabled(false);
                    bullet_car.setText("已失效");
                    bullet_car.setBackgroundResource(R.drawable.gay_buttom_bg);
                } else if ("1".equals(item.getReceiveType())) {
                    // Receive type "1" offers accept and refuse side by side and hides the grab
                    // button, but still resets the button's text, background and enabled state.
                    TextView meet_car = (TextView) helper.getView(R.id.meet_car);
                    TextView refuse = (TextView) helper.getView(R.id.refuse);
                    TextView bullet_car = (TextView) helper.getView(R.id.bullet_car);
                    bullet_car.setBackgroundResource(R.drawable.login_btn_signin);
                    bullet_car.setEnabled(true);
                    bullet_car.setText("抢单");
                    meet_car.setVisibility(View.VISIBLE);
                    refuse.setVisibility(View.VISIBLE);
                    bullet_car.setVisibility(View.GONE);
                } else if ("2".equals(item.getReceiveType())) {
                    // Receive type "2" shows only the enabled grab button; with status "0", any
                    // other receive type leaves the three views as they were last bound.
                    TextView meet_car = (TextView) helper.getView(R.id.meet_car);
                    TextView refuse = (TextView) helper.getView(R.id.refuse);
                    TextView bullet_car = (TextView) helper.getView(R.id.bullet_car);
                    meet_car.setVisibility(View.GONE);
                    refuse.setVisibility(View.GONE);
                    bullet_car.setVisibility(View.VISIBLE);
                    bullet_car.setEnabled(true);
                    bullet_car.setBackgroundResource(R.drawable.login_btn_signin);
                    bullet_car.setText("抢单");
                }
                /*判断当前是否为付费任务*/
                RelativeLayout view = (RelativeLayout) helper.getView(R.id.pay_layout);
                // Payment method 2 shows the pay badge, and every other value hides it.
                view.setVisibility(2 == item.getPaymentMethod() ? View.VISIBLE : View.GONE);

                LinearLayout case_layout = (LinearLayout) helper.getView(R.id.case_layout);
                // View.setBackground exists only from API 16, so older devices keep the layout's
                // own background for both payment kinds.
                if (Build.VERSION.SDK_INT >= 16) {
                    case_layout.setBackground(2 == item.getPaymentMethod() ?
                            ContextCompat.getDrawable(mContext, R.drawable.task_bg_big) :
                            ContextCompat.getDrawable(mContext, R.drawable.case_bg));
                }
                // Channel "721" relabels the start address; other rows get the layout's label back.
                if ("721".equals(item.getChannelId())) {
                    helper.setText(R.id.order_type_destin, "驳运起始地");
                } else {
                    helper.setText(R.id.order_type_destin, "救援地");
                }
                // Child-click registration lets the host tell these buttons apart by view id; only
                // this layout registers the destination chooser.
                helper.addOnClickListener(R.id.meet_car);
                helper.addOnClickListener(R.id.refuse);
                helper.addOnClickListener(R.id.bullet_car);
                helper.addOnClickListener(R.id.case_choose_destina);
                break;
        }
    }

    /**
     * Fills the full card for type 0 rows: both distances, service-type styling and labels,
     * destination text, pay badge and buttons. The label steps run in a fixed order, so later
     * checks override earlier ones.
     */
    private void DefulatLayout(BaseViewHolder helper, FindCasesServletBean item) {
        // Same formatting rule as type 1 rows: 1234 shows as "1.2km", and 56.7 shows as "57.0m".
        double distance = item.getDistance();
        if (distance >= 100) {
            distance = Math.round(distance / 100) / 10.0;
            BigDecimal big = new BigDecimal(distance);
            distance = big.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            helper.setText(R.id.case_distance, distance + "km");
        } else {
            distance = Math.round(distance);
            BigDecimal big = new BigDecimal(distance);
            distance = big.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            helper.setText(R.id.case_distance, distance + "m");
        }
        //计算目的地距离
        double descdistance = item.getDescdistance();
        // Destination distance follows the same tenths-of-a-kilometre rule, but an exact 0 shows
        // "--km" instead of "0.0m".
        if (descdistance >= 100) {
            descdistance = Math.round(descdistance / 100) / 10.0;
            BigDecimal big = new BigDecimal(descdistance);
            descdistance = big.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            helper.setText(R.id.case_destina_info, descdistance + "km");
        } else if (descdistance == 0) {
            helper.setText(R.id.case_destina_info, "--km");
        } else {
            // Values above 0 and below 0.5 round to 0 here, so 0.3 shows "0.0m" and the later
            // destination check treats it as zero.
            descdistance = Math.round(descdistance);
            BigDecimal big = new BigDecimal(descdistance);
            descdistance = big.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            helper.setText(R.id.case_destina_info, descdistance + "m");
        }
        //设置案件描述和案件类别
        helper.setText(R.id.case_type, item.getServiceContent())
                .setText(R.id.case_destrina_info, item.getHelpAddress());
        CardView cardview = (CardView) helper.getView(R.id.cardview);
        // Corner overlap prevention is kept on from API 21 and turned off below it, and the value
        // is set on every bind.
        if (Build.VERSION.SDK_INT >= 21) {
            cardview.setPreventCornerOverlap(true);
        } else {
            cardview.setPreventCornerOverlap(false);
        }
        if (!TextUtils.isEmpty(item.getCaseNo())) {
            helper.setText(R.id.order_time, "单号:" + item.getCaseNo());
        } else {
            helper.setText(R.id.order_time, "");
        }
        //车辆信息
        if (!TextUtils.isEmpty(item.getCustomerCarType())) {
            if (!TextUtils.isEmpty(item.getCustomerCarColor())) {
                helper.setText(R.id.case_car_type, item.getCustomerCarType() + " " + item.getCustomerCarColor());
            } else {
                helper.setText(R.id.case_car_type, item.getCustomerCarType());
            }

        } else {
            helper.setText(R.id.case_car_type, "");
        }

        //设置状态
        if (!"0".equals(item.getOrderStatus())) {
            TextView meet_car = (TextView) helper.getView(R.id.meet_car);
            TextView refuse = (TextView) helper.getView(R.id.refuse);
            TextView bullet_car = (TextView) helper.getView(R.id.bullet_car);
            meet_car.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            bullet_car.setVisibility(View.VISIBLE);
            bullet_car.setEnabled(false);
            bullet_car.setText("已失效");
            bullet_car.setBackgroundResource(R.drawable.gay_buttom_bg);
        } else if ("1".equals(item.getReceiveType())) {
            TextView meet_car = (TextView) helper.getView(R.id.meet_car);
            TextView refuse = (TextView) helper.getView(R.id.refuse);
            TextView bullet_car = (TextView) helper.getView(R.id.bullet_car);
            bullet_car.setBackgroundResource(R.drawable.login_btn_signin);
            bullet_car.setEnabled(true);
            bullet_car.setText("抢单");
            meet_car.setVisibility(View.VISIBLE);
            refuse.setVisibility(View.VISIBLE);
            bullet_car.setVisibility(View.GONE);
        } else if ("2".equals(item.getReceiveType())) {
            TextView meet_car = (TextView) helper.getView(R.id.meet_car);
            TextView refuse = (TextView) helper.getView(R.id.refuse);
            TextView bullet_car = (TextView) helper.getView(R.id.bullet_car);
            meet_car.setVisibility(View.GONE);
            refuse.setVisibility(View.GONE);
            bullet_car.setVisibility(View.VISIBLE);
            bullet_car.setEnabled(true);
            bullet_car.setBackgroundResource(R.drawable.login_btn_signin);
            bullet_car.setText("抢单");
        }
        //根据类型设置列表样式
        if ("1".equals(item.getServiceTypeId())) {
            // Service types "1" and "11" show the receiving line and the destination block, while
            // "2", "3", "4" and "10" hide them, each with its own label background; any other type
            // leaves both views and the background as last bound.
            helper.setVisible(R.id.recetask_line, true)
                    .setVisible(R.id.destinal_show, true);
            helper.setBackgroundRes(R.id.case_type, R.drawable.home_icon_xcqx);
        } else if ("2".equals(item.getServiceTypeId())) {
            helper.getView(R.id.recetask_line).setVisibility(View.GONE);
            helper.getView(R.id.destinal_show).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.case_type, R.drawable.luxiu_task_label);
        } else if ("4".equals(item.getServiceTypeId())) {
            helper.getView(R.id.recetask_line).setVisibility(View.GONE);
            helper.getView(R.id.destinal_show).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.case_type, R.drawable.order_list_lable);
        } else if ("3".equals(item.getServiceTypeId())) {
            helper.getView(R.id.recetask_line).setVisibility(View.GONE);
            helper.getView(R.id.destinal_show).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.case_type, R.drawable.chakan_task_label);
        } else if ("10".equals(item.getServiceTypeId())) {
            helper.getView(R.id.recetask_line).setVisibility(View.GONE);
            helper.getView(R.id.destinal_show).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.case_type, R.drawable.luxiu_task_label);
        } else if ("11".equals(item.getServiceTypeId())) {
            helper.setVisible(R.id.recetask_line, true)
                    .setVisible(R.id.destinal_show, true);
            helper.setBackgroundRes(R.id.case_type, R.drawable.home_icon_xcqx);
        }
        // The start-point label depends on service type: "3" and "11" get their own text and every
        // other type gets the default, but the channel check further down can still replace it.
        if ("3".equals(item.getServiceTypeId())) {
            helper.setText(R.id.order_type_destin, "查勘地");
        } else if ("11".equals(item.getServiceTypeId())) {
            helper.setText(R.id.order_type_destin, "装车点");
        } else {
            helper.setText(R.id.order_type_destin, "救援地");
        }
        // Only service type "11" renames the destination heading.
        if ("11".equals(item.getServiceTypeId())) {
            helper.setText(R.id.case_destina_type, "卸车点");
        } else {
            helper.setText(R.id.case_destina_type, "目的地");
        }
        //目的地
        if (!TextUtils.isEmpty(item.getDestination())) {
            // With a destination present, the distance view follows the rounded descdistance: 2000
            // shows "2.0km", while 0, or anything that rounded to 0, hides the view.
            helper.setText(R.id.case_destina_position, item.getDestination());
            TextView case_destina_info = (TextView) helper.getView(R.id.case_destina_info);
            if (descdistance != 0) {
                case_destina_info.setVisibility(View.VISIBLE);
            } else {
                case_destina_info.setVisibility(View.GONE);
            }

        } else {
            // Without a destination, the distance view is forced visible with "--km", overriding
            // whatever the distance branch above wrote.
            helper.setText(R.id.case_destina_position, "无目的地,待推荐");
            helper.setText(R.id.case_destina_info, "--km");
            helper.getView(R.id.case_destina_info).setVisibility(View.VISIBLE);
        }
        RelativeLayout view = (RelativeLayout) helper.getView(R.id.pay_layout);
        // Payment method 2 shows the pay badge here too, and every other value hides it.
        view.setVisibility(2 == item.getPaymentMethod() ? View.VISIBLE : View.GONE);
        // This check runs after the service-type labels, so channel "721" replaces any of them;
        // unlike type 1 rows, other channels keep the service-type text.
        if ("721".equals(item.getChannelId())) {
            helper.setText(R.id.order_type_destin, "驳运起始地");
        }
        // These cards register the three action buttons but no click on a destination chooser.
        helper.addOnClickListener(R.id.meet_car);
        helper.addOnClickListener(R.id.refuse);
        helper.addOnClickListener(R.id.bullet_car);
    }

}
