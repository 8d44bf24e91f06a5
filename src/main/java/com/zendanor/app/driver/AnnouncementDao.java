package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.bean.Announcement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ANNOUNCEMENT".
 * Keyed by id: a notice saved again replaces its row.
*/
public class AnnouncementDao extends AbstractDao<Announcement, String> {

    public static final String TABLENAME = "ANNOUNCEMENT";

    /**
     * Properties of entity Announcement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property OneTime = new Property(1, String.class, "oneTime", false, "ONE_TIME");
        public final static Property AnnouncementTitle = new Property(2, String.class, "announcementTitle", false, "ANNOUNCEMENT_TITLE");
        public final static Property AnnouncementContent = new Property(3, String.class, "announcementContent", false, "ANNOUNCEMENT_CONTENT");
    }


    public AnnouncementDao(DaoConfig config) {
        super(config);
    }
    
    public AnnouncementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCEMENT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ONE_TIME\" TEXT," + // 1: oneTime
                "\"ANNOUNCEMENT_TITLE\" TEXT," + // 2: announcementTitle
                "\"ANNOUNCEMENT_CONTENT\" TEXT);"); // 3: announcementContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANNOUNCEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Announcement entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String oneTime = entity.getOneTime();
        if (oneTime != null) {
            stmt.bindString(2, oneTime);
        }
 
        String announcementTitle = entity.getAnnouncementTitle();
        if (announcementTitle != null) {
            stmt.bindString(3, announcementTitle);
        }
 
        String announcementContent = entity.getAnnouncementContent();
        if (announcementContent != null) {
            stmt.bindString(4, announcementContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Announcement entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String oneTime = entity.getOneTime();
        if (oneTime != null) {
            stmt.bindString(2, oneTime);
        }
 
        String announcementTitle = entity.getAnnouncementTitle();
        if (announcementTitle != null) {
            stmt.bindString(3, announcementTitle);
        }
 
        String announcementContent = entity.getAnnouncementContent();
        if (announcementContent != null) {
            stmt.bindString(4, announcementContent);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Announcement readEntity(Cursor cursor, int offset) {
        Announcement entity = new Announcement( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // oneTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // announcementTitle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // announcementContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Announcement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOneTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAnnouncementTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnnouncementContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Announcement entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(Announcement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Announcement entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
