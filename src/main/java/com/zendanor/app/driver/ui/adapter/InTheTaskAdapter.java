/*
 * Binds orders in progress into one of two row layouts, chosen by each order's item type: 0 uses
 * the plain layout and 1 the red layout. Both paths turn metre distances into short "m" or "km"
 * texts and fill in the service, address, vehicle and case number. They then pick the action
 * button's text, and which of the three buttons show, from order status, case status, pay and
 * upload flags, and service type. Because holders are recycled, each bind resets the buttons and
 * label before the status branches adjust them. Child clicks are registered for the adapter's
 * listener to act on.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.Order;

import java.math.BigDecimal;
import java.util.List;

public class InTheTaskAdapter extends BaseMultiItemQuickAdapter<Order, BaseViewHolder> {
    public InTheTaskAdapter(@Nullable List<Order> data) {
        super(data);
        // View type values 0 and 1 must match what each Order reports as its item type; convert
        // switches on the same two values and binds nothing for any other.
        addItemType(0, R.layout.home_in_the_task_item_layout);
        addItemType(1, R.layout.home_in_the_task_red_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        switch (helper.getItemViewType()) {
            //01 默认的 多案件执行中的数据 （普通普通黑色）
            case 0:
                DefulatLayout(helper, item);
                break;
            //02 红色的 多案件执行中的 数据(查勘地)
            case 1:
                // getDistance is read as metres; type 0 rows format it the same way in
                // DefulatLayout.
                double distance1 = item.getDistance();
                // From 100 upward the value becomes kilometres with one decimal: 1250 gives
                // round(12.5) = 13, then 1.3, shown as "1.3km"; exactly 100 gives "0.1km".
                if (distance1 >= 100) {
                    distance1 = Math.round(distance1 / 100) / 10.0;
                    BigDecimal bd = new BigDecimal(distance1);
                    // Scaling to two places and back to double leaves a one-decimal value
                    // unchanged, so the text keeps Java's double form, such as "1.3".
                    bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                    distance1 = bd.doubleValue();
                    helper.setText(R.id.order_distrina_distance, distance1 + "km");
                } else {
                    // Below 100 the value is rounded to whole metres but still printed as a
                    // double: 42.6 gives "43.0m", and 99.6 rounds to 100 and shows "100.0m"
                    // because the branch was chosen before rounding.
                    distance1 = Math.round(distance1);//返回与参数最接近的整数
                    BigDecimal bd = new BigDecimal(distance1);
                    bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                    distance1 = bd.doubleValue();
                    helper.setText(R.id.order_distrina_distance, distance1 + "m");
                }
                // Car type, colour and plate are each replaced by an empty string when missing,
                // but the single spaces between them stay, so a plate alone shows as two spaces
                // and then the plate.
                helper.setText(R.id.order_type, item.getServiceContent())
                        .setText(R.id.order_distrina_content, item.getHelpAddress())
                        .setText(R.id.order_car_type,
                                (TextUtils.isEmpty(item.getCustomerCarType()) ? "" : item.getCustomerCarType()) + " "
                                        + (TextUtils.isEmpty(item.getCustomerCarColor()) ? "" : item.getCustomerCarColor()) + " "
                                        + (TextUtils.isEmpty(item.getCustomerPlateNo()) ? "" : item.getCustomerPlateNo()))
                        .setText(R.id.order_doing, item.getCaseStatusName());
                // Without a case number the field is set to empty text, so a recycled row does not
                // keep another order's number.
                if (!TextUtils.isEmpty(item.getCaseNo())) {
                    helper.setText(R.id.order_time, "单号:" + item.getCaseNo());
                } else {
                    helper.setText(R.id.order_time, "");
                }
                // All three buttons are made visible first, and step_next and the start label get
                // the layout's texts back, because a recycled holder may still have them hidden or
                // relabelled from another order. The branches below only hide or relabel them.
                helper.setText(R.id.step_next, "查看")
                        .setText(R.id.order_type_destin, "救援地")
                        .setVisible(R.id.step_next, true)
                        .setVisible(R.id.chang, true)
                        .setVisible(R.id.empty_move, true);
                // getOrderStatus and getCaseStatus are called with equals, so both must be
                // non-null. Under status "2" the button text comes from case status: "3" gives
                // "到达", "5" gives "检测", "6" or "11" give "签收", and "7" gives "已签收" with the other
                // two buttons hidden. Any other case status keeps "查看".
                if (item.getOrderStatus().equals("2")) {
                    if (item.getCaseStatus().equals("3")) {
                        helper.setText(R.id.step_next, "到达");
                    } else if (item.getCaseStatus().equals("5")) {
                        // Both pay-status groups give the same text; a pay status outside 0 to 3
                        // keeps "查看".
                        if (item.getPayStatus() == 0 || item.getPayStatus() == 3) {
                            helper.setText(R.id.step_next, "检测");
                        } else if (item.getPayStatus() == 1 || item.getPayStatus() == 2) {
                            helper.setText(R.id.step_next, "检测");
                        }
                    } else if (item.getCaseStatus().equals("6") || item.getCaseStatus().equals("11")) {
                        helper.setText(R.id.step_next, "签收");
                    } else if (item.getCaseStatus().equals("7")) {
                        helper.setText(R.id.step_next, "已签收");
                        helper.setVisible(R.id.chang, false);
                        helper.setVisible(R.id.empty_move, false);
                    }
                    // Service type "3" overrides whatever the case status chose, so under order
                    // status "2" its row shows "任务中" with only step_next visible.
                    if ("3".equals(item.getServiceTypeId())) {
                        helper.setText(R.id.step_next, "任务中");
                        helper.setVisible(R.id.step_next, true)
                                .setVisible(R.id.chang, false)
                                .setVisible(R.id.empty_move, false);
                        helper.setText(R.id.order_type_destin, "查勘地");
                    } else {
                        // Other service types get this start label; the channel "721" check below
                        // can still replace it.
                        helper.setText(R.id.order_type_destin, "距救援地");
                    }

                } else if (item.getOrderStatus().equals("3") || item.getOrderStatus().equals("7")) {
                    // If any of these conditions is pending, step_next stays visible. Only file
                    // upload status "0" changes its text and hides the other two buttons. Any
                    // other pending condition leaves the layout's text.
                    if (item.getFileUploadStatus().equals("0") || item.getPayStatus() == 0
                            || item.getUnUploadAudioCount() > 0
                            || (item.getVoiceIsNecessary() == 1 && item.getVoiceUploadFlg() == 0)) {
                        if (item.getFileUploadStatus().equals("0")) {
                            helper.setText(R.id.step_next, "上传资料")
                                    .setVisible(R.id.chang, false)
                                    .setVisible(R.id.empty_move, false);
                        }
                    } else {
                        // With no upload, payment or audio pending, all three buttons are hidden.
                        helper.setVisible(R.id.step_next, false)
                                .setVisible(R.id.chang, false)
                                .setVisible(R.id.empty_move, false);
                    }
                } else {
                    // Any order status other than "2", "3" or "7" hides all three buttons.
                    helper.setVisible(R.id.step_next, false)
                            .setVisible(R.id.chang, false)
                            .setVisible(R.id.empty_move, false);
                }
                //判断是否需要支付
                RelativeLayout view = helper.getView(R.id.pay_layout);
                // Only payment method 2 shows the pay layout; every other value hides it with
                // GONE, so it takes no space.
                view.setVisibility(2 == item.getPaymentMethod() ? View.VISIBLE : View.GONE);
                LinearLayout case_layout = helper.getView(R.id.order_item_click);

                // View.setBackground exists from API 16; on older devices the row keeps its layout
                // background whatever the payment method.
                if (Build.VERSION.SDK_INT >= 16) {
                    case_layout.setBackground(2 == item.getPaymentMethod() ? ContextCompat.getDrawable(mContext, R.drawable.task_bg_big) : ContextCompat.getDrawable(mContext, R.drawable.case_bg));
                }

                //如果是订单来源 是驳接
                if ("721".equals(item.getChannelId())) {
                    // Runs after the status branches, so channel "721" wins over any start label
                    // they set.
                    helper.setText(R.id.order_type_destin, "驳运起始地");
                }
                // With an empty destination, this row shows the no-destination hint in
                // case_choose_destina_item and "--km" in order_distince.
                if (!TextUtils.isEmpty(item.getDestination())) {
                    helper.setText(R.id.case_choose_destina_item, item.getDestination());
                    double distanc = item.getDescdistance();
                    // Destination distance uses the same metre and kilometre rule as above, except
                    // that an exact 0 shows "--km" instead of "0.0m".
                    if (distanc >= 100) {
                        distanc = Math.round(distanc / 100) / 10.0;
                        BigDecimal bd = new BigDecimal(distanc);
                        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                        distanc = bd.doubleValue();
                        helper.setText(R.id.order_distince, distanc + "km");
                    } else if (distanc == 0) {
                        helper.setText(R.id.order_distince, "--km");
                    } else {
                        distanc = Math.round(distanc);//返回与参数最接近的整数
                        BigDecimal bd = new BigDecimal(distanc);
                        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                        distanc = bd.doubleValue();
                        helper.setText(R.id.order_distince, distanc + "m");
                    }
                } else {
                    helper.setText(R.id.case_choose_destina_item, "无目的地,待推荐");
                    helper.setText(R.id.order_distince, "--km");
                }
                // Listeners are registered on each bind; this layout also registers
                // case_choose_destina, which DefulatLayout does not.
                helper.addOnClickListener(R.id.step_next);
                helper.addOnClickListener(R.id.chang);
                helper.addOnClickListener(R.id.empty_move);
                helper.addOnClickListener(R.id.order_item_click);
                helper.addOnClickListener(R.id.pay_layout);
                helper.addOnClickListener(R.id.case_choose_destina);
                break;
        }
    }

    /**
     * Binds a type 0 row. It follows the same button rules as the type 1 path in convert, but it
     * also styles the service label by service type and labels the loading and unloading points
     * for service type "11". It writes the destination distance before checking whether a
     * destination exists.
     */
    private void DefulatLayout(BaseViewHolder helper, Order item) {
        double distance = item.getDistance();
        if (distance >= 100) {
            distance = Math.round(distance / 100) / 10.0;
            BigDecimal bd = new BigDecimal(distance);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            distance = bd.doubleValue();
            helper.setText(R.id.order_distrina_distance, distance + "km");
        } else {
            distance = Math.round(distance);//返回与参数最接近的整数
            BigDecimal bd = new BigDecimal(distance);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            distance = bd.doubleValue();
            helper.setText(R.id.order_distrina_distance, distance + "m");
        }
        // Computed before the destination check, so with no destination the "--km" set further
        // down replaces this text.
        double distanc = item.getDescdistance();
        if (distanc >= 100) {
            distanc = Math.round(distanc / 100) / 10.0;
            BigDecimal bd = new BigDecimal(distanc);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            distanc = bd.doubleValue();
            helper.setText(R.id.order_distince, distanc + "km");
        } else if (distanc == 0) {

            helper.setText(R.id.order_distince, "--km");

        } else {

            distanc = Math.round(distanc);//返回与参数最接近的整数
            BigDecimal bd = new BigDecimal(distanc);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            distanc = bd.doubleValue();
            helper.setText(R.id.order_distince, distanc + "m");

        }
        CardView cardview = helper.getView(R.id.cardview);
        // CardView keeps content clear of its rounded corners from API 21 up and turns that off
        // below.
        if (Build.VERSION.SDK_INT >= 21) {
            cardview.setPreventCornerOverlap(true);
        } else {
            cardview.setPreventCornerOverlap(false);
        }
        helper.setText(R.id.order_type, item.getServiceContent()).setText(R.id.order_distrina_content, item.getHelpAddress())
                .setText(R.id.order_car_type, (TextUtils.isEmpty(item.getCustomerCarType()) ? "" : item.getCustomerCarType()) + " " + (TextUtils.isEmpty(item.getCustomerCarColor()) ? "" : item.getCustomerCarColor()) + " " + (TextUtils.isEmpty(item.getCustomerPlateNo()) ? "" : item.getCustomerPlateNo()))
                .setText(R.id.order_doing, item.getCaseStatusName());
        if (!TextUtils.isEmpty(item.getCaseNo())) {
            helper.setText(R.id.order_time, "单号:" + item.getCaseNo());
        } else {
            helper.setText(R.id.order_time, "");
        }


        // Types "1" and "11" show the extra line and content row, while "2", "3", "4" and "10"
        // hide them. Any other service type changes neither visibility nor label background, so a
        // recycled holder keeps what its last order set.
        if ("1".equals(item.getServiceTypeId())) {
            //先处理拖车
            helper.setVisible(R.id.intask_line, true)
                    .setVisible(R.id.intask_content, true);
            helper.setBackgroundRes(R.id.order_type, R.drawable.home_icon_xcqx);

        } else if ("2".equals(item.getServiceTypeId())) {
            //处理路修 单行显示
            helper.getView(R.id.intask_line).setVisibility(View.GONE);
            helper.getView(R.id.intask_content).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.order_type, R.drawable.luxiu_task_label);
        } else if ("4".equals(item.getServiceTypeId())) {
            helper.getView(R.id.intask_line).setVisibility(View.GONE);
            helper.getView(R.id.intask_content).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.order_type, R.drawable.order_list_lable);

        } else if ("3".equals(item.getServiceTypeId())) {
            helper.getView(R.id.intask_line).setVisibility(View.GONE);
            helper.getView(R.id.intask_content).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.order_type, R.drawable.chakan_task_label);
        } else if ("10".equals(item.getServiceTypeId())) {
            //处理路修 单行显示
            helper.getView(R.id.intask_line).setVisibility(View.GONE);
            helper.getView(R.id.intask_content).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.order_type, R.drawable.luxiu_task_label);
        } else if ("11".equals(item.getServiceTypeId())) {//运输类
            helper.setVisible(R.id.intask_line, true)
                    .setVisible(R.id.intask_content, true);
            helper.setBackgroundRes(R.id.order_type, R.drawable.home_icon_xcqx);
        }

        // Unlike the type 1 path, an exact 0 distance with a destination present already shows
        // "--km" from the block above.
        if (!TextUtils.isEmpty(item.getDestination())) {
            helper.setText(R.id.order_distince_content, item.getDestination());
        } else {
            helper.setText(R.id.order_distince_content, "无目的地,待推荐");
            helper.setText(R.id.order_distince, "--km");
        }

        // Reset to the layout defaults before the status checks, which only relabel or hide;
        // without it a recycled row could keep another order's hidden buttons or text.
        helper.setText(R.id.step_next, "查看")
                .setText(R.id.order_type_destin, "救援地")
                .setVisible(R.id.step_next, true)
                .setVisible(R.id.chang, true)
                .setVisible(R.id.empty_move, true);

        if (item.getOrderStatus().equals("2")) {
            if (item.getCaseStatus().equals("3")) {
                helper.setText(R.id.step_next, "到达");
            } else if (item.getCaseStatus().equals("5")) {
                if (item.getPayStatus() == 0 || item.getPayStatus() == 3) {
                    helper.setText(R.id.step_next, "检测");

                } else if (item.getPayStatus() == 1 || item.getPayStatus() == 2) {
                    helper.setText(R.id.step_next, "检测");
                }
            } else if (item.getCaseStatus().equals("6") || item.getCaseStatus().equals("11")) {
                helper.setText(R.id.step_next, "签收");

            } else if (item.getCaseStatus().equals("7")) {
                helper.setText(R.id.step_next, "已签收");
                helper.setVisible(R.id.chang, false);
                helper.setVisible(R.id.empty_move, false);
            }
            // Here service type also picks the start label: "3" shows "查勘地" and hides the other
            // buttons, "11" shows "装车点", and any other type shows "救援地".
            if ("3".equals(item.getServiceTypeId())) {
                helper.setText(R.id.step_next, "任务中");
                helper.setVisible(R.id.step_next, true)
                        .setVisible(R.id.chang, false)
                        .setVisible(R.id.empty_move, false);
                helper.setText(R.id.order_type_destin, "查勘地");

            } else if ("11".equals(item.getServiceTypeId())) {
                helper.setText(R.id.order_type_destin, "装车点");
            } else {
                helper.setText(R.id.order_type_destin, "救援地");
            }
            // The destination label is set only under order status "2"; for other statuses
            // case_destina_type keeps whatever the layout or a previous bind left.
            if ("11".equals(item.getServiceTypeId())) {//运输
                helper.setText(R.id.case_destina_type, "卸车点");
            } else {
                helper.setText(R.id.case_destina_type, "目的地");
            }
        } else if (item.getOrderStatus().equals("3") || item.getOrderStatus().equals("7")) {
            // Same pending checks as the type 1 path. Voice counts as pending only when it is
            // required (1) and not yet uploaded (0).
            if (item.getFileUploadStatus().equals("0") || item.getPayStatus() == 0
                    || item.getUnUploadAudioCount() > 0
                    || (item.getVoiceIsNecessary() == 1 && item.getVoiceUploadFlg() == 0)) {
                if (item.getFileUploadStatus().equals("0")) {
                    helper.setText(R.id.step_next, "上传资料")
                            .setVisible(R.id.chang, false)
                            .setVisible(R.id.empty_move, false);
                }
            } else {
                helper.setVisible(R.id.step_next, false)
                        .setVisible(R.id.chang, false)
                        .setVisible(R.id.empty_move, false);
            }
        } else {
            helper.setVisible(R.id.step_next, false)
                    .setVisible(R.id.chang, false)
                    .setVisible(R.id.empty_move, false);
        }


        //判断是否需要支付
        RelativeLayout view = helper.getView(R.id.pay_layout);
        // Unlike type 1, the row background is not switched by payment method here.
        view.setVisibility(2 == item.getPaymentMethod() ? View.VISIBLE : View.GONE);

        //如果是订单来源 是驳接
        if ("721".equals(item.getChannelId())) {
            // Placed after the status block, so channel "721" overrides any start label chosen
            // there.
            helper.setText(R.id.order_type_destin, "驳运起始地");
        }
        // No listener for case_choose_destina is registered for type 0 rows.
        helper.addOnClickListener(R.id.step_next);
        helper.addOnClickListener(R.id.chang);
        helper.addOnClickListener(R.id.empty_move);
        helper.addOnClickListener(R.id.order_item_click);
        helper.addOnClickListener(R.id.pay_layout);

    }
}
