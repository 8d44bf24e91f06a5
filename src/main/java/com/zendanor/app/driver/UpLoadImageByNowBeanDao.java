package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.data.UpLoadImageByNowBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "UP_LOAD_IMAGE_BY_NOW_BEAN".
 * Keyed by the upload name: a photo that fails again replaces its row.
*/
public class UpLoadImageByNowBeanDao extends AbstractDao<UpLoadImageByNowBean, String> {

    public static final String TABLENAME = "UP_LOAD_IMAGE_BY_NOW_BEAN";

    /**
     * Properties of entity UpLoadImageByNowBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property OrderNo = new Property(2, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Position = new Property(3, int.class, "position", false, "POSITION");
    }


    public UpLoadImageByNowBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UpLoadImageByNowBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UP_LOAD_IMAGE_BY_NOW_BEAN\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"URL\" TEXT," + // 1: url
                "\"ORDER_NO\" TEXT," + // 2: orderNo
                "\"POSITION\" INTEGER NOT NULL );"); // 3: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UP_LOAD_IMAGE_BY_NOW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpLoadImageByNowBean entity) {
        stmt.clearBindings();
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String orderNo = entity.orderNo;
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }
        stmt.bindLong(4, entity.position);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpLoadImageByNowBean entity) {
        stmt.clearBindings();
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String orderNo = entity.orderNo;
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }
        stmt.bindLong(4, entity.position);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UpLoadImageByNowBean readEntity(Cursor cursor, int offset) {
        UpLoadImageByNowBean entity = new UpLoadImageByNowBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderNo
            cursor.getInt(offset + 3) // position
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UpLoadImageByNowBean entity, int offset) {
        entity.name = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.url = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.orderNo = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.position = cursor.getInt(offset + 3);
     }
    
    @Override
    protected final String updateKeyAfterInsert(UpLoadImageByNowBean entity, long rowId) {
        return entity.name;
    }
    
    @Override
    public String getKey(UpLoadImageByNowBean entity) {
        if(entity != null) {
            return entity.name;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpLoadImageByNowBean entity) {
        return entity.name != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
