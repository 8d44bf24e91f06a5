package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.bean.Order;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDER".
 * Keyed by auto_key, assigned on insert when null. ORDER_NO is UNIQUE, so saving an order
 * fetched again replaces the stored row with the same order number.
*/
public class OrderDao extends AbstractDao<Order, Long> {

    public static final String TABLENAME = "ORDER";

    /**
     * Properties of entity Order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Auto_key = new Property(0, Long.class, "auto_key", true, "_id");
        public final static Property IsOpen = new Property(1, int.class, "isOpen", false, "IS_OPEN");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        public final static Property OrderNo = new Property(3, String.class, "orderNo", false, "ORDER_NO");
        public final static Property OrderStatus = new Property(4, String.class, "orderStatus", false, "ORDER_STATUS");
        public final static Property OrderStatusName = new Property(5, String.class, "orderStatusName", false, "ORDER_STATUS_NAME");
        public final static Property CaseNo = new Property(6, String.class, "caseNo", false, "CASE_NO");
        public final static Property CaseStatus = new Property(7, String.class, "caseStatus", false, "CASE_STATUS");
        public final static Property CaseStatusName = new Property(8, String.class, "caseStatusName", false, "CASE_STATUS_NAME");
        public final static Property HelpAddress = new Property(9, String.class, "helpAddress", false, "HELP_ADDRESS");
        public final static Property Longitude = new Property(10, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(11, double.class, "latitude", false, "LATITUDE");
        public final static Property ServiceContent = new Property(12, String.class, "serviceContent", false, "SERVICE_CONTENT");
        public final static Property ServiceContentIcon = new Property(13, String.class, "serviceContentIcon", false, "SERVICE_CONTENT_ICON");
        public final static Property LocationType = new Property(14, String.class, "locationType", false, "LOCATION_TYPE");
        public final static Property SpecialToolsPrompt = new Property(15, String.class, "specialToolsPrompt", false, "SPECIAL_TOOLS_PROMPT");
        public final static Property RemainingTime = new Property(16, String.class, "remainingTime", false, "REMAINING_TIME");
        public final static Property Remark = new Property(17, String.class, "remark", false, "REMARK");
        public final static Property CustomerName = new Property(18, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerPlateNo = new Property(19, String.class, "customerPlateNo", false, "CUSTOMER_PLATE_NO");
        public final static Property CustomerPhone = new Property(20, String.class, "customerPhone", false, "CUSTOMER_PHONE");
        public final static Property CustomerCarType = new Property(21, String.class, "customerCarType", false, "CUSTOMER_CAR_TYPE");
        public final static Property CustomerCarColor = new Property(22, String.class, "customerCarColor", false, "CUSTOMER_CAR_COLOR");
        public final static Property CustomerSource = new Property(23, String.class, "customerSource", false, "CUSTOMER_SOURCE");
        public final static Property ReceiveType = new Property(24, String.class, "receiveType", false, "RECEIVE_TYPE");
        public final static Property ReceiveTypeName = new Property(25, String.class, "receiveTypeName", false, "RECEIVE_TYPE_NAME");
        public final static Property CaseCity = new Property(26, String.class, "caseCity", false, "CASE_CITY");
        public final static Property DestinationCity = new Property(27, String.class, "destinationCity", false, "DESTINATION_CITY");
        public final static Property UpdateTime = new Property(28, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Deleted = new Property(29, int.class, "deleted", false, "DELETED");
        public final static Property PromisedArrivalTime = new Property(30, String.class, "promisedArrivalTime", false, "PROMISED_ARRIVAL_TIME");
        public final static Property CloseReason = new Property(31, String.class, "closeReason", false, "CLOSE_REASON");
        public final static Property CancelReason = new Property(32, String.class, "cancelReason", false, "CANCEL_REASON");
        public final static Property RefuseGrounds = new Property(33, String.class, "refuseGrounds", false, "REFUSE_GROUNDS");
        public final static Property OrderFrom = new Property(34, String.class, "orderFrom", false, "ORDER_FROM");
        public final static Property Destination = new Property(35, String.class, "destination", false, "DESTINATION");
        public final static Property Memo = new Property(36, String.class, "memo", false, "MEMO");
        public final static Property FileUploadStatus = new Property(37, String.class, "fileUploadStatus", false, "FILE_UPLOAD_STATUS");
        public final static Property CaseDistrict = new Property(38, String.class, "caseDistrict", false, "CASE_DISTRICT");
        public final static Property DestinationDistrict = new Property(39, String.class, "destinationDistrict", false, "DESTINATION_DISTRICT");
        public final static Property IsSkip = new Property(40, String.class, "isSkip", false, "IS_SKIP");
        public final static Property HidePhoneFlg = new Property(41, int.class, "hidePhoneFlg", false, "HIDE_PHONE_FLG");
        public final static Property SecretPhoneFlg = new Property(42, int.class, "secretPhoneFlg", false, "SECRET_PHONE_FLG");
        public final static Property RedBagsFlg = new Property(43, int.class, "redBagsFlg", false, "RED_BAGS_FLG");
        public final static Property Step = new Property(44, int.class, "step", false, "STEP");
        public final static Property TaskType = new Property(45, int.class, "TaskType", false, "TASK_TYPE");
        public final static Property PayStatus = new Property(46, int.class, "payStatus", false, "PAY_STATUS");
        public final static Property VoiceIsNecessary = new Property(47, int.class, "voiceIsNecessary", false, "VOICE_IS_NECESSARY");
        public final static Property VoiceUploadFlg = new Property(48, int.class, "voiceUploadFlg", false, "VOICE_UPLOAD_FLG");
        public final static Property UnUploadAudioCount = new Property(49, int.class, "unUploadAudioCount", false, "UN_UPLOAD_AUDIO_COUNT");
        public final static Property ArriveConfirmFlg = new Property(50, int.class, "arriveConfirmFlg", false, "ARRIVE_CONFIRM_FLG");
        public final static Property CreateUserPhone = new Property(51, String.class, "createUserPhone", false, "CREATE_USER_PHONE");
        public final static Property ServiceId = new Property(52, int.class, "serviceId", false, "SERVICE_ID");
        public final static Property Distance = new Property(53, double.class, "distance", false, "DISTANCE");
        public final static Property ServiceTypeId = new Property(54, String.class, "serviceTypeId", false, "SERVICE_TYPE_ID");
        public final static Property ChannelId = new Property(55, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property IsRecommend = new Property(56, int.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property ShopId = new Property(57, String.class, "shopId", false, "SHOP_ID");
        public final static Property ShopName = new Property(58, String.class, "shopName", false, "SHOP_NAME");
        public final static Property ShopAddress = new Property(59, String.class, "shopAddress", false, "SHOP_ADDRESS");
        public final static Property OrderTime = new Property(60, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property CaseTime = new Property(61, String.class, "caseTime", false, "CASE_TIME");
        public final static Property DestLongitude = new Property(62, double.class, "destLongitude", false, "DEST_LONGITUDE");
        public final static Property DestLatitude = new Property(63, double.class, "destLatitude", false, "DEST_LATITUDE");
        public final static Property Descdistance = new Property(64, double.class, "Descdistance", false, "DESCDISTANCE");
        public final static Property ChannelMainServiceNo = new Property(65, String.class, "channelMainServiceNo", false, "CHANNEL_MAIN_SERVICE_NO");
        public final static Property UniwayFalg = new Property(66, String.class, "uniwayFalg", false, "UNIWAY_FALG");
        public final static Property SurveyStatus = new Property(67, int.class, "surveyStatus", false, "SURVEY_STATUS");
        public final static Property ContactPhone = new Property(68, String.class, "contactPhone", false, "CONTACT_PHONE");
        public final static Property PaymentMethod = new Property(69, int.class, "paymentMethod", false, "PAYMENT_METHOD");
    }


    public OrderDao(DaoConfig config) {
        super(config);
    }
    
    public OrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: auto_key
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 1: isOpen
                "\"ID\" TEXT," + // 2: id
                "\"ORDER_NO\" TEXT UNIQUE ," + // 3: orderNo
                "\"ORDER_STATUS\" TEXT," + // 4: orderStatus
                "\"ORDER_STATUS_NAME\" TEXT," + // 5: orderStatusName
                "\"CASE_NO\" TEXT," + // 6: caseNo
                "\"CASE_STATUS\" TEXT," + // 7: caseStatus
                "\"CASE_STATUS_NAME\" TEXT," + // 8: caseStatusName
                "\"HELP_ADDRESS\" TEXT," + // 9: helpAddress
                "\"LONGITUDE\" REAL NOT NULL ," + // 10: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 11: latitude
                "\"SERVICE_CONTENT\" TEXT," + // 12: serviceContent
                "\"SERVICE_CONTENT_ICON\" TEXT," + // 13: serviceContentIcon
                "\"LOCATION_TYPE\" TEXT," + // 14: locationType
                "\"SPECIAL_TOOLS_PROMPT\" TEXT," + // 15: specialToolsPrompt
                "\"REMAINING_TIME\" TEXT," + // 16: remainingTime
                "\"REMARK\" TEXT," + // 17: remark
                "\"CUSTOMER_NAME\" TEXT," + // 18: customerName
                "\"CUSTOMER_PLATE_NO\" TEXT," + // 19: customerPlateNo
                "\"CUSTOMER_PHONE\" TEXT," + // 20: customerPhone
                "\"CUSTOMER_CAR_TYPE\" TEXT," + // 21: customerCarType
                "\"CUSTOMER_CAR_COLOR\" TEXT," + // 22: customerCarColor
                "\"CUSTOMER_SOURCE\" TEXT," + // 23: customerSource
                "\"RECEIVE_TYPE\" TEXT," + // 24: receiveType
                "\"RECEIVE_TYPE_NAME\" TEXT," + // 25: receiveTypeName
                "\"CASE_CITY\" TEXT," + // 26: caseCity
                "\"DESTINATION_CITY\" TEXT," + // 27: destinationCity
                "\"UPDATE_TIME\" TEXT," + // 28: updateTime
                "\"DELETED\" INTEGER NOT NULL ," + // 29: deleted
                "\"PROMISED_ARRIVAL_TIME\" TEXT," + // 30: promisedArrivalTime
                "\"CLOSE_REASON\" TEXT," + // 31: closeReason
                "\"CANCEL_REASON\" TEXT," + // 32: cancelReason
                "\"REFUSE_GROUNDS\" TEXT," + // 33: refuseGrounds
                "\"ORDER_FROM\" TEXT," + // 34: orderFrom
                "\"DESTINATION\" TEXT," + // 35: destination
                "\"MEMO\" TEXT," + // 36: memo
                "\"FILE_UPLOAD_STATUS\" TEXT," + // 37: fileUploadStatus
                "\"CASE_DISTRICT\" TEXT," + // 38: caseDistrict
                "\"DESTINATION_DISTRICT\" TEXT," + // 39: destinationDistrict
                "\"IS_SKIP\" TEXT," + // 40: isSkip
                "\"HIDE_PHONE_FLG\" INTEGER NOT NULL ," + // 41: hidePhoneFlg
                "\"SECRET_PHONE_FLG\" INTEGER NOT NULL ," + // 42: secretPhoneFlg
                "\"RED_BAGS_FLG\" INTEGER NOT NULL ," + // 43: redBagsFlg
                "\"STEP\" INTEGER NOT NULL ," + // 44: step
                "\"TASK_TYPE\" INTEGER NOT NULL ," + // 45: TaskType
                "\"PAY_STATUS\" INTEGER NOT NULL ," + // 46: payStatus
                "\"VOICE_IS_NECESSARY\" INTEGER NOT NULL ," + // 47: voiceIsNecessary
                "\"VOICE_UPLOAD_FLG\" INTEGER NOT NULL ," + // 48: voiceUploadFlg
                "\"UN_UPLOAD_AUDIO_COUNT\" INTEGER NOT NULL ," + // 49: unUploadAudioCount
                "\"ARRIVE_CONFIRM_FLG\" INTEGER NOT NULL ," + // 50: arriveConfirmFlg
                "\"CREATE_USER_PHONE\" TEXT," + // 51: createUserPhone
                "\"SERVICE_ID\" INTEGER NOT NULL ," + // 52: serviceId
                "\"DISTANCE\" REAL NOT NULL ," + // 53: distance
                "\"SERVICE_TYPE_ID\" TEXT," + // 54: serviceTypeId
                "\"CHANNEL_ID\" TEXT," + // 55: channelId
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 56: isRecommend
                "\"SHOP_ID\" TEXT," + // 57: shopId
                "\"SHOP_NAME\" TEXT," + // 58: shopName
                "\"SHOP_ADDRESS\" TEXT," + // 59: shopAddress
                "\"ORDER_TIME\" TEXT," + // 60: orderTime
                "\"CASE_TIME\" TEXT," + // 61: caseTime
                "\"DEST_LONGITUDE\" REAL NOT NULL ," + // 62: destLongitude
                "\"DEST_LATITUDE\" REAL NOT NULL ," + // 63: destLatitude
                "\"DESCDISTANCE\" REAL NOT NULL ," + // 64: Descdistance
                "\"CHANNEL_MAIN_SERVICE_NO\" TEXT," + // 65: channelMainServiceNo
                "\"UNIWAY_FALG\" TEXT," + // 66: uniwayFalg
                "\"SURVEY_STATUS\" INTEGER NOT NULL ," + // 67: surveyStatus
                "\"CONTACT_PHONE\" TEXT," + // 68: contactPhone
                "\"PAYMENT_METHOD\" INTEGER NOT NULL );"); // 69: paymentMethod
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Order entity) {
        stmt.clearBindings();
 
        Long auto_key = entity.getAuto_key();
        if (auto_key != null) {
            stmt.bindLong(1, auto_key);
        }
        stmt.bindLong(2, entity.getIsOpen());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(4, orderNo);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(5, orderStatus);
        }
 
        String orderStatusName = entity.getOrderStatusName();
        if (orderStatusName != null) {
            stmt.bindString(6, orderStatusName);
        }
 
        String caseNo = entity.getCaseNo();
        if (caseNo != null) {
            stmt.bindString(7, caseNo);
        }
 
        String caseStatus = entity.getCaseStatus();
        if (caseStatus != null) {
            stmt.bindString(8, caseStatus);
        }
 
        String caseStatusName = entity.getCaseStatusName();
        if (caseStatusName != null) {
            stmt.bindString(9, caseStatusName);
        }
 
        String helpAddress = entity.getHelpAddress();
        if (helpAddress != null) {
            stmt.bindString(10, helpAddress);
        }
        stmt.bindDouble(11, entity.getLongitude());
        stmt.bindDouble(12, entity.getLatitude());
 
        String serviceContent = entity.getServiceContent();
        if (serviceContent != null) {
            stmt.bindString(13, serviceContent);
        }
 
        String serviceContentIcon = entity.getServiceContentIcon();
        if (serviceContentIcon != null) {
            stmt.bindString(14, serviceContentIcon);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(15, locationType);
        }
 
        String specialToolsPrompt = entity.getSpecialToolsPrompt();
        if (specialToolsPrompt != null) {
            stmt.bindString(16, specialToolsPrompt);
        }
 
        String remainingTime = entity.getRemainingTime();
        if (remainingTime != null) {
            stmt.bindString(17, remainingTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(19, customerName);
        }
 
        String customerPlateNo = entity.getCustomerPlateNo();
        if (customerPlateNo != null) {
            stmt.bindString(20, customerPlateNo);
        }
 
        String customerPhone = entity.getCustomerPhone();
        if (customerPhone != null) {
            stmt.bindString(21, customerPhone);
        }
 
        String customerCarType = entity.getCustomerCarType();
        if (customerCarType != null) {
            stmt.bindString(22, customerCarType);
        }
 
        String customerCarColor = entity.getCustomerCarColor();
        if (customerCarColor != null) {
            stmt.bindString(23, customerCarColor);
        }
 
        String customerSource = entity.getCustomerSource();
        if (customerSource != null) {
            stmt.bindString(24, customerSource);
        }
 
        String receiveType = entity.getReceiveType();
        if (receiveType != null) {
            stmt.bindString(25, receiveType);
        }
 
        String receiveTypeName = entity.getReceiveTypeName();
        if (receiveTypeName != null) {
            stmt.bindString(26, receiveTypeName);
        }
 
        String caseCity = entity.getCaseCity();
        if (caseCity != null) {
            stmt.bindString(27, caseCity);
        }
 
        String destinationCity = entity.getDestinationCity();
        if (destinationCity != null) {
            stmt.bindString(28, destinationCity);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(29, updateTime);
        }
        stmt.bindLong(30, entity.getDeleted());
 
        String promisedArrivalTime = entity.getPromisedArrivalTime();
        if (promisedArrivalTime != null) {
            stmt.bindString(31, promisedArrivalTime);
        }
 
        String closeReason = entity.getCloseReason();
        if (closeReason != null) {
            stmt.bindString(32, closeReason);
        }
 
        String cancelReason = entity.getCancelReason();
        if (cancelReason != null) {
            stmt.bindString(33, cancelReason);
        }
 
        String refuseGrounds = entity.getRefuseGrounds();
        if (refuseGrounds != null) {
            stmt.bindString(34, refuseGrounds);
        }
 
        String orderFrom = entity.getOrderFrom();
        if (orderFrom != null) {
            stmt.bindString(35, orderFrom);
        }
 
        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(36, destination);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(37, memo);
        }
 
        String fileUploadStatus = entity.getFileUploadStatus();
        if (fileUploadStatus != null) {
            stmt.bindString(38, fileUploadStatus);
        }
 
        String caseDistrict = entity.getCaseDistrict();
        if (caseDistrict != null) {
            stmt.bindString(39, caseDistrict);
        }
 
        String destinationDistrict = entity.getDestinationDistrict();
        if (destinationDistrict != null) {
            stmt.bindString(40, destinationDistrict);
        }
 
        String isSkip = entity.getIsSkip();
        if (isSkip != null) {
            stmt.bindString(41, isSkip);
        }
        stmt.bindLong(42, entity.getHidePhoneFlg());
        stmt.bindLong(43, entity.getSecretPhoneFlg());
        stmt.bindLong(44, entity.getRedBagsFlg());
        stmt.bindLong(45, entity.getStep());
        stmt.bindLong(46, entity.getTaskType());
        stmt.bindLong(47, entity.getPayStatus());
        stmt.bindLong(48, entity.getVoiceIsNecessary());
        stmt.bindLong(49, entity.getVoiceUploadFlg());
        stmt.bindLong(50, entity.getUnUploadAudioCount());
        stmt.bindLong(51, entity.getArriveConfirmFlg());
 
        String createUserPhone = entity.getCreateUserPhone();
        if (createUserPhone != null) {
            stmt.bindString(52, createUserPhone);
        }
        stmt.bindLong(53, entity.getServiceId());
        stmt.bindDouble(54, entity.getDistance());
 
        String serviceTypeId = entity.getServiceTypeId();
        if (serviceTypeId != null) {
            stmt.bindString(55, serviceTypeId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(56, channelId);
        }
        stmt.bindLong(57, entity.getIsRecommend());
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(58, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(59, shopName);
        }
 
        String shopAddress = entity.getShopAddress();
        if (shopAddress != null) {
            stmt.bindString(60, shopAddress);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(61, orderTime);
        }
 
        String caseTime = entity.getCaseTime();
        if (caseTime != null) {
            stmt.bindString(62, caseTime);
        }
        stmt.bindDouble(63, entity.getDestLongitude());
        stmt.bindDouble(64, entity.getDestLatitude());
        stmt.bindDouble(65, entity.getDescdistance());
 
        String channelMainServiceNo = entity.getChannelMainServiceNo();
        if (channelMainServiceNo != null) {
            stmt.bindString(66, channelMainServiceNo);
        }
 
        String uniwayFalg = entity.getUniwayFalg();
        if (uniwayFalg != null) {
            stmt.bindString(67, uniwayFalg);
        }
        stmt.bindLong(68, entity.getSurveyStatus());
 
        String contactPhone = entity.getContactPhone();
        if (contactPhone != null) {
            stmt.bindString(69, contactPhone);
        }
        stmt.bindLong(70, entity.getPaymentMethod());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Order entity) {
        stmt.clearBindings();
 
        Long auto_key = entity.getAuto_key();
        if (auto_key != null) {
            stmt.bindLong(1, auto_key);
        }
        stmt.bindLong(2, entity.getIsOpen());
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(4, orderNo);
        }
 
        String orderStatus = entity.getOrderStatus();
        if (orderStatus != null) {
            stmt.bindString(5, orderStatus);
        }
 
        String orderStatusName = entity.getOrderStatusName();
        if (orderStatusName != null) {
            stmt.bindString(6, orderStatusName);
        }
 
        String caseNo = entity.getCaseNo();
        if (caseNo != null) {
            stmt.bindString(7, caseNo);
        }
 
        String caseStatus = entity.getCaseStatus();
        if (caseStatus != null) {
            stmt.bindString(8, caseStatus);
        }
 
        String caseStatusName = entity.getCaseStatusName();
        if (caseStatusName != null) {
            stmt.bindString(9, caseStatusName);
        }
 
        String helpAddress = entity.getHelpAddress();
        if (helpAddress != null) {
            stmt.bindString(10, helpAddress);
        }
        stmt.bindDouble(11, entity.getLongitude());
        stmt.bindDouble(12, entity.getLatitude());
 
        String serviceContent = entity.getServiceContent();
        if (serviceContent != null) {
            stmt.bindString(13, serviceContent);
        }
 
        String serviceContentIcon = entity.getServiceContentIcon();
        if (serviceContentIcon != null) {
            stmt.bindString(14, serviceContentIcon);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(15, locationType);
        }
 
        String specialToolsPrompt = entity.getSpecialToolsPrompt();
        if (specialToolsPrompt != null) {
            stmt.bindString(16, specialToolsPrompt);
        }
 
        String remainingTime = entity.getRemainingTime();
        if (remainingTime != null) {
            stmt.bindString(17, remainingTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(18, remark);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(19, customerName);
        }
 
        String customerPlateNo = entity.getCustomerPlateNo();
        if (customerPlateNo != null) {
            stmt.bindString(20, customerPlateNo);
        }
 
        String customerPhone = entity.getCustomerPhone();
        if (customerPhone != null) {
            stmt.bindString(21, customerPhone);
        }
 
        String customerCarType = entity.getCustomerCarType();
        if (customerCarType != null) {
            stmt.bindString(22, customerCarType);
        }
 
        String customerCarColor = entity.getCustomerCarColor();
        if (customerCarColor != null) {
            stmt.bindString(23, customerCarColor);
        }
 
        String customerSource = entity.getCustomerSource();
        if (customerSource != null) {
            stmt.bindString(24, customerSource);
        }
 
        String receiveType = entity.getReceiveType();
        if (receiveType != null) {
            stmt.bindString(25, receiveType);
        }
 
        String receiveTypeName = entity.getReceiveTypeName();
        if (receiveTypeName != null) {
            stmt.bindString(26, receiveTypeName);
        }
 
        String caseCity = entity.getCaseCity();
        if (caseCity != null) {
            stmt.bindString(27, caseCity);
        }
 
        String destinationCity = entity.getDestinationCity();
        if (destinationCity != null) {
            stmt.bindString(28, destinationCity);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(29, updateTime);
        }
        stmt.bindLong(30, entity.getDeleted());
 
        String promisedArrivalTime = entity.getPromisedArrivalTime();
        if (promisedArrivalTime != null) {
            stmt.bindString(31, promisedArrivalTime);
        }
 
        String closeReason = entity.getCloseReason();
        if (closeReason != null) {
            stmt.bindString(32, closeReason);
        }
 
        String cancelReason = entity.getCancelReason();
        if (cancelReason != null) {
            stmt.bindString(33, cancelReason);
        }
 
        String refuseGrounds = entity.getRefuseGrounds();
        if (refuseGrounds != null) {
            stmt.bindString(34, refuseGrounds);
        }
 
        String orderFrom = entity.getOrderFrom();
        if (orderFrom != null) {
            stmt.bindString(35, orderFrom);
        }
 
        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(36, destination);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(37, memo);
        }
 
        String fileUploadStatus = entity.getFileUploadStatus();
        if (fileUploadStatus != null) {
            stmt.bindString(38, fileUploadStatus);
        }
 
        String caseDistrict = entity.getCaseDistrict();
        if (caseDistrict != null) {
            stmt.bindString(39, caseDistrict);
        }
 
        String destinationDistrict = entity.getDestinationDistrict();
        if (destinationDistrict != null) {
            stmt.bindString(40, destinationDistrict);
        }
 
        String isSkip = entity.getIsSkip();
        if (isSkip != null) {
            stmt.bindString(41, isSkip);
        }
        stmt.bindLong(42, entity.getHidePhoneFlg());
        stmt.bindLong(43, entity.getSecretPhoneFlg());
        stmt.bindLong(44, entity.getRedBagsFlg());
        stmt.bindLong(45, entity.getStep());
        stmt.bindLong(46, entity.getTaskType());
        stmt.bindLong(47, entity.getPayStatus());
        stmt.bindLong(48, entity.getVoiceIsNecessary());
        stmt.bindLong(49, entity.getVoiceUploadFlg());
        stmt.bindLong(50, entity.getUnUploadAudioCount());
        stmt.bindLong(51, entity.getArriveConfirmFlg());
 
        String createUserPhone = entity.getCreateUserPhone();
        if (createUserPhone != null) {
            stmt.bindString(52, createUserPhone);
        }
        stmt.bindLong(53, entity.getServiceId());
        stmt.bindDouble(54, entity.getDistance());
 
        String serviceTypeId = entity.getServiceTypeId();
        if (serviceTypeId != null) {
            stmt.bindString(55, serviceTypeId);
        }
 
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(56, channelId);
        }
        stmt.bindLong(57, entity.getIsRecommend());
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(58, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(59, shopName);
        }
 
        String shopAddress = entity.getShopAddress();
        if (shopAddress != null) {
            stmt.bindString(60, shopAddress);
        }
 
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(61, orderTime);
        }
 
        String caseTime = entity.getCaseTime();
        if (caseTime != null) {
            stmt.bindString(62, caseTime);
        }
        stmt.bindDouble(63, entity.getDestLongitude());
        stmt.bindDouble(64, entity.getDestLatitude());
        stmt.bindDouble(65, entity.getDescdistance());
 
        String channelMainServiceNo = entity.getChannelMainServiceNo();
        if (channelMainServiceNo != null) {
            stmt.bindString(66, channelMainServiceNo);
        }
 
        String uniwayFalg = entity.getUniwayFalg();
        if (uniwayFalg != null) {
            stmt.bindString(67, uniwayFalg);
        }
        stmt.bindLong(68, entity.getSurveyStatus());
 
        String contactPhone = entity.getContactPhone();
        if (contactPhone != null) {
            stmt.bindString(69, contactPhone);
        }
        stmt.bindLong(70, entity.getPaymentMethod());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Order readEntity(Cursor cursor, int offset) {
        Order entity = new Order( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // auto_key
            cursor.getInt(offset + 1), // isOpen
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orderStatus
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderStatusName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // caseNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // caseStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // caseStatusName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // helpAddress
            cursor.getDouble(offset + 10), // longitude
            cursor.getDouble(offset + 11), // latitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serviceContent
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // serviceContentIcon
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // locationType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // specialToolsPrompt
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remainingTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // remark
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // customerName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // customerPlateNo
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // customerPhone
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // customerCarType
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // customerCarColor
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customerSource
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // receiveType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // receiveTypeName
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // caseCity
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // destinationCity
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // updateTime
            cursor.getInt(offset + 29), // deleted
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // promisedArrivalTime
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // closeReason
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // cancelReason
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // refuseGrounds
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // orderFrom
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // destination
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // memo
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // fileUploadStatus
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // caseDistrict
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // destinationDistrict
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // isSkip
            cursor.getInt(offset + 41), // hidePhoneFlg
            cursor.getInt(offset + 42), // secretPhoneFlg
            cursor.getInt(offset + 43), // redBagsFlg
            cursor.getInt(offset + 44), // step
            cursor.getInt(offset + 45), // TaskType
            cursor.getInt(offset + 46), // payStatus
            cursor.getInt(offset + 47), // voiceIsNecessary
            cursor.getInt(offset + 48), // voiceUploadFlg
            cursor.getInt(offset + 49), // unUploadAudioCount
            cursor.getInt(offset + 50), // arriveConfirmFlg
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // createUserPhone
            cursor.getInt(offset + 52), // serviceId
            cursor.getDouble(offset + 53), // distance
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // serviceTypeId
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // channelId
            cursor.getInt(offset + 56), // isRecommend
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // shopId
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // shopName
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // shopAddress
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // orderTime
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // caseTime
            cursor.getDouble(offset + 62), // destLongitude
            cursor.getDouble(offset + 63), // destLatitude
            cursor.getDouble(offset + 64), // Descdistance
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // channelMainServiceNo
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // uniwayFalg
            cursor.getInt(offset + 67), // surveyStatus
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // contactPhone
            cursor.getInt(offset + 69) // paymentMethod
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        entity.setAuto_key(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsOpen(cursor.getInt(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrderStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderStatusName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCaseNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCaseStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCaseStatusName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHelpAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLongitude(cursor.getDouble(offset + 10));
        entity.setLatitude(cursor.getDouble(offset + 11));
        entity.setServiceContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setServiceContentIcon(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpecialToolsPrompt(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemainingTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRemark(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCustomerName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCustomerPlateNo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCustomerPhone(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustomerCarType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCustomerCarColor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomerSource(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setReceiveType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReceiveTypeName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCaseCity(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDestinationCity(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setUpdateTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDeleted(cursor.getInt(offset + 29));
        entity.setPromisedArrivalTime(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCloseReason(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCancelReason(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRefuseGrounds(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOrderFrom(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDestination(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setMemo(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setFileUploadStatus(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setCaseDistrict(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setDestinationDistrict(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsSkip(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setHidePhoneFlg(cursor.getInt(offset + 41));
        entity.setSecretPhoneFlg(cursor.getInt(offset + 42));
        entity.setRedBagsFlg(cursor.getInt(offset + 43));
        entity.setStep(cursor.getInt(offset + 44));
        entity.setTaskType(cursor.getInt(offset + 45));
        entity.setPayStatus(cursor.getInt(offset + 46));
        entity.setVoiceIsNecessary(cursor.getInt(offset + 47));
        entity.setVoiceUploadFlg(cursor.getInt(offset + 48));
        entity.setUnUploadAudioCount(cursor.getInt(offset + 49));
        entity.setArriveConfirmFlg(cursor.getInt(offset + 50));
        entity.setCreateUserPhone(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setServiceId(cursor.getInt(offset + 52));
        entity.setDistance(cursor.getDouble(offset + 53));
        entity.setServiceTypeId(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setChannelId(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setIsRecommend(cursor.getInt(offset + 56));
        entity.setShopId(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setShopName(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setShopAddress(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setOrderTime(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setCaseTime(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setDestLongitude(cursor.getDouble(offset + 62));
        entity.setDestLatitude(cursor.getDouble(offset + 63));
        entity.setDescdistance(cursor.getDouble(offset + 64));
        entity.setChannelMainServiceNo(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setUniwayFalg(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setSurveyStatus(cursor.getInt(offset + 67));
        entity.setContactPhone(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setPaymentMethod(cursor.getInt(offset + 69));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Order entity, long rowId) {
        entity.setAuto_key(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Order entity) {
        if(entity != null) {
            return entity.getAuto_key();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Order entity) {
        return entity.getAuto_key() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
