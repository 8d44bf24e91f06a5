package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.bean.LoginBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_BEAN".
 * Keyed by login_id, assigned on insert when null.
*/
public class LoginBeanDao extends AbstractDao<LoginBean, Long> {

    public static final String TABLENAME = "LOGIN_BEAN";

    /**
     * Properties of entity LoginBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CompanyDispatCchPhone = new Property(0, String.class, "companyDispatCchPhone", false, "COMPANY_DISPAT_CCH_PHONE");
        public final static Property DriverName = new Property(1, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property Login_id = new Property(2, Long.class, "login_id", true, "_id");
        public final static Property DriverPhone = new Property(3, String.class, "driverPhone", false, "DRIVER_PHONE");
        public final static Property HelpCompany = new Property(4, String.class, "helpCompany", false, "HELP_COMPANY");
        public final static Property Id = new Property(5, String.class, "id", false, "ID");
        public final static Property NeedModifyPassword = new Property(6, String.class, "needModifyPassword", false, "NEED_MODIFY_PASSWORD");
        public final static Property OnlineHours = new Property(7, int.class, "onlineHours", false, "ONLINE_HOURS");
        public final static Property OnlineMinutes = new Property(8, int.class, "onlineMinutes", false, "ONLINE_MINUTES");
        public final static Property Points = new Property(9, int.class, "points", false, "POINTS");
        public final static Property RegionName = new Property(10, String.class, "regionName", false, "REGION_NAME");
        public final static Property RegionNo = new Property(11, String.class, "regionNo", false, "REGION_NO");
        public final static Property ServiceCompanyName = new Property(12, String.class, "serviceCompanyName", false, "SERVICE_COMPANY_NAME");
        public final static Property Token = new Property(13, String.class, "token", false, "TOKEN");
        public final static Property UserCar = new Property(14, String.class, "userCar", false, "USER_CAR");
        public final static Property UserCarType = new Property(15, String.class, "userCarType", false, "USER_CAR_TYPE");
        public final static Property UserStatus = new Property(16, String.class, "userStatus", false, "USER_STATUS");
        public final static Property UserStatusName = new Property(17, String.class, "userStatusName", false, "USER_STATUS_NAME");
        public final static Property UserPic = new Property(18, String.class, "userPic", false, "USER_PIC");
    }


    public LoginBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoginBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BEAN\" (" + //
                "\"COMPANY_DISPAT_CCH_PHONE\" TEXT," + // 0: companyDispatCchPhone
                "\"DRIVER_NAME\" TEXT," + // 1: driverName
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 2: login_id
                "\"DRIVER_PHONE\" TEXT," + // 3: driverPhone
                "\"HELP_COMPANY\" TEXT," + // 4: helpCompany
                "\"ID\" TEXT," + // 5: id
                "\"NEED_MODIFY_PASSWORD\" TEXT," + // 6: needModifyPassword
                "\"ONLINE_HOURS\" INTEGER NOT NULL ," + // 7: onlineHours
                "\"ONLINE_MINUTES\" INTEGER NOT NULL ," + // 8: onlineMinutes
                "\"POINTS\" INTEGER NOT NULL ," + // 9: points
                "\"REGION_NAME\" TEXT," + // 10: regionName
                "\"REGION_NO\" TEXT," + // 11: regionNo
                "\"SERVICE_COMPANY_NAME\" TEXT," + // 12: serviceCompanyName
                "\"TOKEN\" TEXT," + // 13: token
                "\"USER_CAR\" TEXT," + // 14: userCar
                "\"USER_CAR_TYPE\" TEXT," + // 15: userCarType
                "\"USER_STATUS\" TEXT," + // 16: userStatus
                "\"USER_STATUS_NAME\" TEXT," + // 17: userStatusName
                "\"USER_PIC\" TEXT);"); // 18: userPic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginBean entity) {
        stmt.clearBindings();
 
        String companyDispatCchPhone = entity.getCompanyDispatCchPhone();
        if (companyDispatCchPhone != null) {
            stmt.bindString(1, companyDispatCchPhone);
        }
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(2, driverName);
        }
 
        Long login_id = entity.getLogin_id();
        if (login_id != null) {
            stmt.bindLong(3, login_id);
        }
 
        String driverPhone = entity.getDriverPhone();
        if (driverPhone != null) {
            stmt.bindString(4, driverPhone);
        }
 
        String helpCompany = entity.getHelpCompany();
        if (helpCompany != null) {
            stmt.bindString(5, helpCompany);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String needModifyPassword = entity.getNeedModifyPassword();
        if (needModifyPassword != null) {
            stmt.bindString(7, needModifyPassword);
        }
        stmt.bindLong(8, entity.getOnlineHours());
        stmt.bindLong(9, entity.getOnlineMinutes());
        stmt.bindLong(10, entity.getPoints());
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(11, regionName);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(12, regionNo);
        }
 
        String serviceCompanyName = entity.getServiceCompanyName();
        if (serviceCompanyName != null) {
            stmt.bindString(13, serviceCompanyName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(14, token);
        }
 
        String userCar = entity.getUserCar();
        if (userCar != null) {
            stmt.bindString(15, userCar);
        }
 
        String userCarType = entity.getUserCarType();
        if (userCarType != null) {
            stmt.bindString(16, userCarType);
        }
 
        String userStatus = entity.getUserStatus();
        if (userStatus != null) {
            stmt.bindString(17, userStatus);
        }
 
        String userStatusName = entity.getUserStatusName();
        if (userStatusName != null) {
            stmt.bindString(18, userStatusName);
        }
 
        String userPic = entity.getUserPic();
        if (userPic != null) {
            stmt.bindString(19, userPic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginBean entity) {
        stmt.clearBindings();
 
        String companyDispatCchPhone = entity.getCompanyDispatCchPhone();
        if (companyDispatCchPhone != null) {
            stmt.bindString(1, companyDispatCchPhone);
        }
 
        String driverName = entity.getDriverName();
        if (driverName != null) {
            stmt.bindString(2, driverName);
        }
 
        Long login_id = entity.getLogin_id();
        if (login_id != null) {
            stmt.bindLong(3, login_id);
        }
 
        String driverPhone = entity.getDriverPhone();
        if (driverPhone != null) {
            stmt.bindString(4, driverPhone);
        }
 
        String helpCompany = entity.getHelpCompany();
        if (helpCompany != null) {
            stmt.bindString(5, helpCompany);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
 
        String needModifyPassword = entity.getNeedModifyPassword();
        if (needModifyPassword != null) {
            stmt.bindString(7, needModifyPassword);
        }
        stmt.bindLong(8, entity.getOnlineHours());
        stmt.bindLong(9, entity.getOnlineMinutes());
        stmt.bindLong(10, entity.getPoints());
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(11, regionName);
        }
 
        String regionNo = entity.getRegionNo();
        if (regionNo != null) {
            stmt.bindString(12, regionNo);
        }
 
        String serviceCompanyName = entity.getServiceCompanyName();
        if (serviceCompanyName != null) {
            stmt.bindString(13, serviceCompanyName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(14, token);
        }
 
        String userCar = entity.getUserCar();
        if (userCar != null) {
            stmt.bindString(15, userCar);
        }
 
        String userCarType = entity.getUserCarType();
        if (userCarType != null) {
            stmt.bindString(16, userCarType);
        }
 
        String userStatus = entity.getUserStatus();
        if (userStatus != null) {
            stmt.bindString(17, userStatus);
        }
 
        String userStatusName = entity.getUserStatusName();
        if (userStatusName != null) {
            stmt.bindString(18, userStatusName);
        }
 
        String userPic = entity.getUserPic();
        if (userPic != null) {
            stmt.bindString(19, userPic);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    

    @Override
    public LoginBean readEntity(Cursor cursor, int offset) {
        LoginBean entity = new LoginBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // companyDispatCchPhone
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // driverName
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // login_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // driverPhone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // helpCompany
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // needModifyPassword
            cursor.getInt(offset + 7), // onlineHours
            cursor.getInt(offset + 8), // onlineMinutes
            cursor.getInt(offset + 9), // points
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // regionName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // regionNo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // serviceCompanyName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // token
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userCar
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userCarType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userStatus
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userStatusName
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // userPic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginBean entity, int offset) {
        entity.setCompanyDispatCchPhone(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDriverName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogin_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDriverPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHelpCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNeedModifyPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOnlineHours(cursor.getInt(offset + 7));
        entity.setOnlineMinutes(cursor.getInt(offset + 8));
        entity.setPoints(cursor.getInt(offset + 9));
        entity.setRegionName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegionNo(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setServiceCompanyName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setToken(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserCar(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserCarType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserStatusName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserPic(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginBean entity, long rowId) {
        entity.setLogin_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginBean entity) {
        if(entity != null) {
            return entity.getLogin_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginBean entity) {
        return entity.getLogin_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
