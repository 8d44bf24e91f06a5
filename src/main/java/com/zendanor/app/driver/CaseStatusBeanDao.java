package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.data.CaseStatusBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CASE_STATUS_BEAN".
 * Keyed by orderNo: one status per order, saving again replaces it.
*/
public class CaseStatusBeanDao extends AbstractDao<CaseStatusBean, String> {

    public static final String TABLENAME = "CASE_STATUS_BEAN";

    /**
     * Properties of entity CaseStatusBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property OrderNo = new Property(0, String.class, "orderNo", true, "ORDER_NO");
        public final static Property CaseStatus = new Property(1, String.class, "caseStatus", false, "CASE_STATUS");
    }


    public CaseStatusBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CaseStatusBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CASE_STATUS_BEAN\" (" + //
                "\"ORDER_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: orderNo
                "\"CASE_STATUS\" TEXT);"); // 1: caseStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CASE_STATUS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CaseStatusBean entity) {
        stmt.clearBindings();
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }
 
        String caseStatus = entity.getCaseStatus();
        if (caseStatus != null) {
            stmt.bindString(2, caseStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CaseStatusBean entity) {
        stmt.clearBindings();
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }
 
        String caseStatus = entity.getCaseStatus();
        if (caseStatus != null) {
            stmt.bindString(2, caseStatus);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CaseStatusBean readEntity(Cursor cursor, int offset) {
        CaseStatusBean entity = new CaseStatusBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // caseStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CaseStatusBean entity, int offset) {
        entity.setOrderNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCaseStatus(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CaseStatusBean entity, long rowId) {
        return entity.getOrderNo();
    }
    
    @Override
    public String getKey(CaseStatusBean entity) {
        if(entity != null) {
            return entity.getOrderNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CaseStatusBean entity) {
        return entity.getOrderNo() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
