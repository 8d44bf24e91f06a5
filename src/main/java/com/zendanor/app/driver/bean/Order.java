/*
 * Carries one order record for the driver app: ids, order and case status codes with their display
 * names, customer and vehicle details, help and destination positions, shop data, time strings,
 * and int flags for phone hiding, recording, arrival confirmation and payment. An Order is filled
 * either by the all-field constructor or by the no-arg constructor followed by setters. Every
 * accessor reads or writes its field directly, with no checks or conversion. As a MultiItemEntity
 * from the list adapter library, it reports redBagsFlg as its item type, so that flag also chooses
 * how the order is laid out in a multi-type list.
 */
package com.zendanor.app.driver.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

//订单数据
public class Order implements MultiItemEntity {
    /**
     * Text id kept apart from orderNo and the numeric auto_key; each is set on its own, and
     * nothing here keeps the three consistent.
     */
    private String id;
    /**
     * The full constructor takes this argument late, after arriveConfirmFlg, so callers must
     * follow the constructor's parameter order rather than this field order.
     */
    private String createUserPhone;



    /**
     * Boxed Long, so it is null until set; unboxing the result of getAuto_key into a long throws
     * for an order that never got a key.
     */
    private Long auto_key;
    /**
     * The initial 0 only survives the no-arg constructor; the full constructor always replaces it
     * with its deleted argument.
     */
    private int deleted = 0;//删除标志
    /**
     * This value is also what getItemType returns, so changing it switches the list view type of
     * the order; an order that never sets it falls into the 0 case of the coding.
     */
    private int redBagsFlg=0;//0 非红包任务订单 1：提交用车申请 2：电子合同上传 3：提交审核还车 4：导驾图片上传 5：用车申请审核成功提醒
    /**
     * Reached only through getMemoList and setMemoList and left out of the full constructor, so it
     * stays null unless setMemoList is called; when Gson maps this class with default naming, its
     * JSON key is remarkList, not memoList.
     */
    private ArrayList<String> remarkList;

    private int isOpen;//绑定关系
    private String orderNo;//订单编号
    /**
     * Held as a String even though the codes are numbers, so a check for a closed order must be
     * "5".equals(orderStatus) rather than an int comparison; orderStatusName is a separate field
     * and is never derived from this code.
     */
    private String orderStatus;//订单状态，全部订单=0,待分配=1,已分配=2,已到达=3,进行中=4,已结单=5,已拒绝=6,待接单=7,已忽略=11,已取消=12,已延期=13
    private String orderStatusName;//订单状态（中文）
    private String caseNo;//案件编号
    private String caseStatus;//案件状态
    private String caseStatusName;//案件状态（中文）
    private String helpAddress;//救援地址
    /**
     * Primitive double, so a coordinate that was never set reads as 0.0 and cannot be told apart
     * from a real zero; the same holds for latitude, destLongitude and destLatitude.
     */
    private double longitude;
    private double latitude;//纬度
    private String serviceContent;//服务项目（中文）
    private String serviceContentIcon;//服务项目图标
    private String locationType;//位置类型(救援地址)
    private String specialToolsPrompt;//特殊工具提示
    /**
     * Kept as a raw String; this class does no parsing or countdown on it.
     */
    private String remainingTime;
    private String remark;//备注
    private String customerName;//客户姓名
    private String customerPlateNo;//车牌号
    private String customerPhone;//客户电话号码
    private String customerCarType;//车辆型号
    private String customerCarColor;//车辆颜色
    private String customerSource;//案件来源
    private String receiveType;//接单类型
    private String receiveTypeName;//接单类型（中文）
    private String caseCity;//案发城市
    private String destinationCity;//目的地城市
    /**
     * Like orderTime, caseTime and promisedArrivalTime, this time is a plain String with no format
     * check here.
     */
    private String updateTime;//更新时间
    private String promisedArrivalTime;//约定到达时间
    private String closeReason;//关闭原因
    private String cancelReason;//订单取消原因
    private String refuseGrounds;//拒绝原因
    private String orderFrom;//工单来源
    private String destination;//目的地
    private String memo;//订单说明
    private String fileUploadStatus;//是否已上传资料
    private String caseDistrict;//案发区县
    private String destinationDistrict;//目的地县区
    /**
     * A String code, unlike the int flags that follow, so compare it as "1".equals(isSkip); an
     * unset value is null, not "0".
     */
    private String isSkip;  // 0：非跳过任务 1：跳过任务
    private int hidePhoneFlg;//是否需要隐藏电话  0：不需要隐藏 1：需要
    private int secretPhoneFlg;//是否需要提示用户电话为保密电话
    /**
     * Plain int with no listed range; it starts at 0 and changes only through setStep or the full
     * constructor.
     */
    private int step;
    /**
     * Under Gson's default naming the upper-case field name is also the JSON key, so the data must
     * use TaskType; setTaskType assigns it without this. because its parameter is lower case.
     */
    private int TaskType;
    /**
     * Because of the initializer, an order created without payStatus reads as 0, which the coding
     * beside it treats as payment complete.
     */
    private int payStatus = 0;//缴费状态  0:缴费完成  1:缴费中
    private int voiceIsNecessary = 0;//服务中是否需要录音
    private int voiceUploadFlg = 0;//是否需要上传录音
    /**
     * Kept exactly as given; nothing here ties it to voiceUploadFlg or stops it going negative.
     */
    private int unUploadAudioCount = 0;//未上传录音数
    private int arriveConfirmFlg;//是否需要已到达确认 0：无 1：需要
    /**
     * An int id, while serviceTypeId below is a String; the two are stored separately and never
     * cross-checked.
     */
    private int serviceId;
    @Expose
    private double distance;
    private String serviceTypeId;



    private String channelId;//渠道
    private int isRecommend;//是否是推荐店铺
    private String shopId;//店铺ID
    private String shopName;//店铺名称
    private String shopAddress;//店铺地址
    private String orderTime;//下单时间



    private String caseTime;//案发时间
    private double destLongitude;//目的地经度
    private double destLatitude;//目的地纬度
    @Expose
    private double Descdistance;//目的地距离

    private String channelMainServiceNo;
    /**
     * String flag with "1" and "0" codes, so compare with equals; null means it was never set.
     */
    private String uniwayFalg; //1 反向订单 0 正向订单

    /**
     * Int code that defaults to 0, the first state in its coding, when nothing sets it.
     */
    private int surveyStatus;  //0 未验车   1 已验车   2 重新检查过
    private String contactPhone; //联系电话
    /**
     * Defaults to 0, so an order with no method set reads as the first listed method.
     */
    private int paymentMethod; //缴款方式   0 "微信"  1"pos" 2"现金"



    /**
     * Leaves every field at its initializer or Java default (null, 0, 0.0) for the setters to fill
     * one by one; Gson calls a no-arg constructor when one exists, so the initializers apply to
     * keys missing from the data.
     */
    public Order() {
    }

    /**
     * Positional constructor over every field except remarkList; its parameter order differs from
     * the field order (auto_key and isOpen come first, createUserPhone comes late). Two neighbours
     * of the same type, such as longitude and latitude, compile when swapped but land in the wrong
     * fields.
     */
    public Order(Long auto_key, int isOpen, String id, String orderNo, String orderStatus, String orderStatusName,
                 String caseNo, String caseStatus, String caseStatusName, String helpAddress, double longitude,
                 double latitude, String serviceContent, String serviceContentIcon, String locationType,
                 String specialToolsPrompt, String remainingTime, String remark, String customerName,
                 String customerPlateNo, String customerPhone, String customerCarType, String customerCarColor,
                 String customerSource, String receiveType, String receiveTypeName, String caseCity,
                 String destinationCity, String updateTime, int deleted, String promisedArrivalTime,
                 String closeReason, String cancelReason, String refuseGrounds, String orderFrom,
                 String destination, String memo, String fileUploadStatus, String caseDistrict,
                 String destinationDistrict, String isSkip, int hidePhoneFlg, int secretPhoneFlg, int redBagsFlg,
                 int step, int TaskType, int payStatus, int voiceIsNecessary, int voiceUploadFlg,
                 int unUploadAudioCount, int arriveConfirmFlg, String createUserPhone, int serviceId,
                 double distance, String serviceTypeId, String channelId, int isRecommend, String shopId,
                 String shopName, String shopAddress, String orderTime, String caseTime,
                 double destLongitude, double destLatitude, double Descdistance,
                 String channelMainServiceNo, String uniwayFalg, int surveyStatus, String contactPhone,
                 int paymentMethod) {
        this.auto_key = auto_key;
        this.isOpen = isOpen;
        this.id = id;
        this.orderNo = orderNo;
        this.orderStatus = orderStatus;
        this.orderStatusName = orderStatusName;
        this.caseNo = caseNo;
        this.caseStatus = caseStatus;
        this.caseStatusName = caseStatusName;
        this.helpAddress = helpAddress;
        this.longitude = longitude;
        this.latitude = latitude;
        this.serviceContent = serviceContent;
        this.serviceContentIcon = serviceContentIcon;
        this.locationType = locationType;
        this.specialToolsPrompt = specialToolsPrompt;
        this.remainingTime = remainingTime;
        this.remark = remark;
        this.customerName = customerName;
        this.customerPlateNo = customerPlateNo;
        this.customerPhone = customerPhone;
        this.customerCarType = customerCarType;
        this.customerCarColor = customerCarColor;
        this.customerSource = customerSource;
        this.receiveType = receiveType;
        this.receiveTypeName = receiveTypeName;
        this.caseCity = caseCity;
        this.destinationCity = destinationCity;
        this.updateTime = updateTime;
        // Here and for the other fields with initializers (redBagsFlg, payStatus,
        // voiceIsNecessary, voiceUploadFlg, unUploadAudioCount), the argument replaces the default
        // outright.
        this.deleted = deleted;
        this.promisedArrivalTime = promisedArrivalTime;
        this.closeReason = closeReason;
        this.cancelReason = cancelReason;
        this.refuseGrounds = refuseGrounds;
        this.orderFrom = orderFrom;
        this.destination = destination;
        this.memo = memo;
        this.fileUploadStatus = fileUploadStatus;
        this.caseDistrict = caseDistrict;
        this.destinationDistrict = destinationDistrict;
        this.isSkip = isSkip;
        this.hidePhoneFlg = hidePhoneFlg;
        this.secretPhoneFlg = secretPhoneFlg;
        // Sets the item type as well, since getItemType returns this field.
        this.redBagsFlg = redBagsFlg;
        this.step = step;
        this.TaskType = TaskType;
        this.payStatus = payStatus;
        this.voiceIsNecessary = voiceIsNecessary;
        this.voiceUploadFlg = voiceUploadFlg;
        this.unUploadAudioCount = unUploadAudioCount;
        this.arriveConfirmFlg = arriveConfirmFlg;
        this.createUserPhone = createUserPhone;
        this.serviceId = serviceId;
        this.distance = distance;
        this.serviceTypeId = serviceTypeId;
        this.channelId = channelId;
        this.isRecommend = isRecommend;
        this.shopId = shopId;
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.orderTime = orderTime;
        this.caseTime = caseTime;
        this.destLongitude = destLongitude;
        this.destLatitude = destLatitude;
        this.Descdistance = Descdistance;
        this.channelMainServiceNo = channelMainServiceNo;
        this.uniwayFalg = uniwayFalg;
        this.surveyStatus = surveyStatus;
        this.contactPhone = contactPhone;
        this.paymentMethod = paymentMethod;
    }

    /**
     * Returns the raw int code; mapping it to a label is left to callers.
     */
    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getSurveyStatus() {
        return surveyStatus;
    }

    public void setSurveyStatus(int surveyStatus) {
        this.surveyStatus = surveyStatus;
    }



    /**
     * The multi-type adapter asks each item for this number to pick its view type; for example, an
     * order with redBagsFlg 2 is bound with the layout registered for type 2, and setRedBagsFlg
     * changes the value reported here.
     */
    @Override
    public int getItemType() {
        return redBagsFlg;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getRedBagsFlg() {
        return redBagsFlg;
    }

    public void setRedBagsFlg(int redBagsFlg) {
        this.redBagsFlg = redBagsFlg;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this order;
     * null if setMemoList was never called.
     */
    public ArrayList<String> getMemoList() {
        return remarkList;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list also change this order.
     */
    public void setMemoList(ArrayList<String> remarkList) {
        this.remarkList = remarkList;
    }

    public int getHidePhoneFlg() {
        return hidePhoneFlg;
    }

    public void setHidePhoneFlg(int hidePhoneFlg) {
        this.hidePhoneFlg = hidePhoneFlg;
    }

    public int getSecretPhoneFlg() {
        return secretPhoneFlg;
    }

    public void setSecretPhoneFlg(int secretPhoneFlg) {
        this.secretPhoneFlg = secretPhoneFlg;
    }

    public String getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(String isSkip) {
        this.isSkip = isSkip;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }

    public String getCaseTime() {
        return caseTime;
    }

    public void setCaseTime(String caseTime) {
        this.caseTime = caseTime;
    }

    public String getUniwayFalg() {
        return uniwayFalg;
    }

    public void setUniwayFalg(String uniwayFalg) {
        this.uniwayFalg = uniwayFalg;
    }

    public String getChannelMainServiceNo() {
        return channelMainServiceNo;
    }

    public void setChannelMainServiceNo(String channelMainServiceNo) {
        this.channelMainServiceNo = channelMainServiceNo;
    }

    public double getDestLongitude() {
        return destLongitude;
    }

    public void setDestLongitude(double destLongitude) {
        this.destLongitude = destLongitude;
    }

    public double getDestLatitude() {
        return destLatitude;
    }

    public void setDestLatitude(double destLatitude) {
        this.destLatitude = destLatitude;
    }

    public double getDescdistance() {
        return Descdistance;
    }

    public void setDescdistance(double descdistance) {
        Descdistance = descdistance;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Changing the code does not touch orderStatusName; callers that show the name must set both.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getCaseNo() {
        return caseNo;
    }

    public void setCaseNo(String caseNo) {
        this.caseNo = caseNo;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public String getCaseStatusName() {
        return caseStatusName;
    }

    public void setCaseStatusName(String caseStatusName) {
        this.caseStatusName = caseStatusName;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getServiceContentIcon() {
        return serviceContentIcon;
    }

    public void setServiceContentIcon(String serviceContentIcon) {
        this.serviceContentIcon = serviceContentIcon;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getSpecialToolsPrompt() {
        return specialToolsPrompt;
    }

    public void setSpecialToolsPrompt(String specialToolsPrompt) {
        this.specialToolsPrompt = specialToolsPrompt;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPlateNo() {
        return customerPlateNo;
    }

    public void setCustomerPlateNo(String customerPlateNo) {
        this.customerPlateNo = customerPlateNo;
    }

    /**
     * Returns the stored number unchanged; hidePhoneFlg and secretPhoneFlg are only stored flags
     * and do not mask this value here.
     */
    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerCarType() {
        return customerCarType;
    }

    public void setCustomerCarType(String customerCarType) {
        this.customerCarType = customerCarType;
    }

    public String getCustomerCarColor() {
        return customerCarColor;
    }

    public void setCustomerCarColor(String customerCarColor) {
        this.customerCarColor = customerCarColor;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getReceiveTypeName() {
        return receiveTypeName;
    }

    public void setReceiveTypeName(String receiveTypeName) {
        this.receiveTypeName = receiveTypeName;
    }

    public String getCaseCity() {
        return caseCity;
    }

    public void setCaseCity(String caseCity) {
        this.caseCity = caseCity;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getPromisedArrivalTime() {
        return promisedArrivalTime;
    }

    public void setPromisedArrivalTime(String promisedArrivalTime) {
        this.promisedArrivalTime = promisedArrivalTime;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRefuseGrounds() {
        return refuseGrounds;
    }

    public void setRefuseGrounds(String refuseGrounds) {
        this.refuseGrounds = refuseGrounds;
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFileUploadStatus() {
        return fileUploadStatus;
    }

    public void setFileUploadStatus(String fileUploadStatus) {
        this.fileUploadStatus = fileUploadStatus;
    }

    public String getCaseDistrict() {
        return caseDistrict;
    }

    public void setCaseDistrict(String caseDistrict) {
        this.caseDistrict = caseDistrict;
    }

    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    public void setDestinationDistrict(String destinationDistrict) {
        this.destinationDistrict = destinationDistrict;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getVoiceIsNecessary() {
        return voiceIsNecessary;
    }

    public void setVoiceIsNecessary(int voiceIsNecessary) {
        this.voiceIsNecessary = voiceIsNecessary;
    }

    public int getVoiceUploadFlg() {
        return voiceUploadFlg;
    }

    public void setVoiceUploadFlg(int voiceUploadFlg) {
        this.voiceUploadFlg = voiceUploadFlg;
    }

    public int getUnUploadAudioCount() {
        return unUploadAudioCount;
    }

    public void setUnUploadAudioCount(int unUploadAudioCount) {
        this.unUploadAudioCount = unUploadAudioCount;
    }



    public int getArriveConfirmFlg() {
        return arriveConfirmFlg;
    }

    public void setArriveConfirmFlg(int arriveConfirmFlg) {
        this.arriveConfirmFlg = arriveConfirmFlg;
    }



    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Returns the stored value; nothing here computes it from the coordinates, and this class
     * fixes no unit for it.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }


    /**
     * Returns the Long object, so comparing two keys with == compares references and can be false
     * for equal values outside the small cached range; for example, two keys of 1000 may not be
     * ==.
     */
    public Long getAuto_key() {
        return auto_key;
    }
    public void setAuto_key(Long auto_key) {
        this.auto_key = auto_key;
    }

}
