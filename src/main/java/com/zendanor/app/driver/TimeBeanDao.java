package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.data.TimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TIME_BEAN".
 * Keyed by type: saving a type again replaces its time.
*/
public class TimeBeanDao extends AbstractDao<TimeBean, String> {

    public static final String TABLENAME = "TIME_BEAN";

    /**
     * Properties of entity TimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Type = new Property(0, String.class, "type", true, "TYPE");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
    }


    public TimeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_BEAN\" (" + //
                "\"TYPE\" TEXT PRIMARY KEY NOT NULL ," + // 0: type
                "\"TIME\" TEXT);"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeBean entity) {
        stmt.clearBindings();
 
        String type = entity.type;
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String time = entity.time;
        if (time != null) {
            stmt.bindString(2, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeBean entity) {
        stmt.clearBindings();
 
        String type = entity.type;
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        String time = entity.time;
        if (time != null) {
            stmt.bindString(2, time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TimeBean readEntity(Cursor cursor, int offset) {
        TimeBean entity = new TimeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TimeBean entity, int offset) {
        entity.type = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.time = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
     }
    
    @Override
    protected final String updateKeyAfterInsert(TimeBean entity, long rowId) {
        return entity.type;
    }
    
    @Override
    public String getKey(TimeBean entity) {
        if(entity != null) {
            return entity.type;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeBean entity) {
        return entity.type != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
