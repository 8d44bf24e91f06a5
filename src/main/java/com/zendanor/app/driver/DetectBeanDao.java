/*
 * Maps DetectBean objects to rows of the DETECT_BEAN table and back, using seventeen columns and
 * no primary key. Five places follow one column order: the Properties ordinals, the columns in
 * createTable, the 1-based indexes in both bindValues methods and the cursor offsets in both
 * readEntity methods. A column is found by its ordinal in Properties, by ordinal plus one when
 * binding, and by offset plus ordinal when reading. Because the table has no key, every key method
 * reports that none exists.
 */
package com.zendanor.app.driver;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zendanor.app.driver.bean.DetectBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DETECT_BEAN".
*/
public class DetectBeanDao extends AbstractDao<DetectBean, Void> {

    /**
     * The same name is written out in quotes in the create and drop statements, so those must be
     * kept in step with it by hand.
     */
    public static final String TABLENAME = "DETECT_BEAN";

    /**
     * Properties of entity DetectBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column name
         * that query builders use; every flag here is false, so no column acts as the key.
         */
        public final static Property OrderNo = new Property(0, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Str = new Property(1, String.class, "str", false, "STR");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property Upload_position = new Property(5, int.class, "Upload_position", false, "UPLOAD_POSITION");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        /**
         * Booleans are stored as integers, 1 for true and 0 for false, to match the conversions in
         * bindValues and readEntity.
         */
        public final static Property IsClick = new Property(7, boolean.class, "isClick", false, "IS_CLICK");
        public final static Property IsCanRemove = new Property(8, boolean.class, "IsCanRemove", false, "IS_CAN_REMOVE");
        public final static Property Info = new Property(9, String.class, "info", false, "INFO");
        public final static Property Icon = new Property(10, String.class, "icon", false, "ICON");
        public final static Property Is_required = new Property(11, String.class, "is_required", false, "IS_REQUIRED");
        public final static Property Type = new Property(12, boolean.class, "Type", false, "TYPE");
        public final static Property MaxS = new Property(13, int.class, "MaxS", false, "MAX_S");
        public final static Property LastItem = new Property(14, int.class, "LastItem", false, "LAST_ITEM");
        public final static Property MaxItem = new Property(15, int.class, "MaxItem", false, "MAX_ITEM");
        /**
         * id is an ordinary NOT NULL integer column with ordinal 16; it is bound at index 17 and
         * read at offset plus 16.
         */
        public final static Property Id = new Property(16, int.class, "id", false, "ID");
    }


    /**
     * This config-only constructor leaves the DAO without a session; DaoSession uses the
     * two-argument form.
     */
    public DetectBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DetectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String columns accept NULL while every numeric and boolean column is NOT NULL, which
        // matches bindValues leaving only null strings unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DETECT_BEAN\" (" +
                "\"ORDER_NO\" TEXT," + // 0: orderNo
                "\"STR\" TEXT," + // 1: str
                "\"URL\" TEXT," + // 2: url
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"UPLOAD_POSITION\" INTEGER NOT NULL ," + // 5: Upload_position
                "\"NAME\" TEXT," + // 6: name
                "\"IS_CLICK\" INTEGER NOT NULL ," + // 7: isClick
                "\"IS_CAN_REMOVE\" INTEGER NOT NULL ," + // 8: IsCanRemove
                "\"INFO\" TEXT," + // 9: info
                "\"ICON\" TEXT," + // 10: icon
                "\"IS_REQUIRED\" TEXT," + // 11: is_required
                "\"TYPE\" INTEGER NOT NULL ," + // 12: Type
                "\"MAX_S\" INTEGER NOT NULL ," + // 13: MaxS
                "\"LAST_ITEM\" INTEGER NOT NULL ," + // 14: LastItem
                "\"MAX_ITEM\" INTEGER NOT NULL ," + // 15: MaxItem
                "\"ID\" INTEGER NOT NULL );"); // 16: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an error from the database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectBean entity) {
        // The clear is needed because a statement is reused across entities and a null string is
        // skipped rather than bound; without the clear it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one more than the Property ordinals: orderNo has ordinal 0 and
        // is bound at 1, and id has ordinal 16 and is bound at 17.
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }
 
        String str = entity.getStr();
        if (str != null) {
            stmt.bindString(2, str);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // Primitive fields are bound every time, so the NOT NULL numeric columns never receive
        // NULL.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindLong(6, entity.getUpload_position());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        // true is written as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsCanRemove() ? 1L: 0L);
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(10, info);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }
 
        String is_required = entity.getIs_required();
        if (is_required != null) {
            stmt.bindString(12, is_required);
        }
        stmt.bindLong(13, entity.getType() ? 1L: 0L);
        // int values are widened to long for binding, so nothing is lost.
        stmt.bindLong(14, entity.getMaxS());
        stmt.bindLong(15, entity.getLastItem());
        stmt.bindLong(16, entity.getMaxItem());
        stmt.bindLong(17, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectBean entity) {
        // These are the same steps as the DatabaseStatement version, but for a raw
        // SQLiteStatement; the two must change together so both paths write identical rows.
        stmt.clearBindings();
 
        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(1, orderNo);
        }
 
        String str = entity.getStr();
        if (str != null) {
            stmt.bindString(2, str);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindLong(6, entity.getUpload_position());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
        stmt.bindLong(8, entity.getIsClick() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsCanRemove() ? 1L: 0L);
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(10, info);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(11, icon);
        }
 
        String is_required = entity.getIs_required();
        if (is_required != null) {
            stmt.bindString(12, is_required);
        }
        stmt.bindLong(13, entity.getType() ? 1L: 0L);
        stmt.bindLong(14, entity.getMaxS());
        stmt.bindLong(15, entity.getLastItem());
        stmt.bindLong(16, entity.getMaxItem());
        stmt.bindLong(17, entity.getId());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so null is returned for any cursor position.
        return null;
    }    

    @Override
    public DetectBean readEntity(Cursor cursor, int offset) {
        // Reads seventeen columns starting at offset, so the same code works when this table's
        // columns come after another table's in a joined cursor; with offset 5, for example,
        // latitude comes from column 8. Nullable strings are checked with isNull first, while NOT
        // NULL numeric columns are read directly.
        DetectBean entity = new DetectBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // orderNo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // str
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4), // longitude
            cursor.getInt(offset + 5), // Upload_position
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.getShort(offset + 7) != 0, // isClick
            cursor.getShort(offset + 8) != 0, // IsCanRemove
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // info
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // icon
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // is_required
            cursor.getShort(offset + 12) != 0, // Type
            cursor.getInt(offset + 13), // MaxS
            cursor.getInt(offset + 14), // LastItem
            cursor.getInt(offset + 15), // MaxItem
            cursor.getInt(offset + 16) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DetectBean entity, int offset) {
        // Refills an existing object in the same column order instead of creating a new one, and
        // overwrites every field, including with null.
        entity.setOrderNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setUpload_position(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsClick(cursor.getShort(offset + 7) != 0);
        entity.setIsCanRemove(cursor.getShort(offset + 8) != 0);
        entity.setInfo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIcon(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIs_required(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.getShort(offset + 12) != 0);
        entity.setMaxS(cursor.getInt(offset + 13));
        entity.setLastItem(cursor.getInt(offset + 14));
        entity.setMaxItem(cursor.getInt(offset + 15));
        entity.setId(cursor.getInt(offset + 16));
     }
    
    /**
     * With no key, there is nothing to copy from the SQLite rowId into the entity, so the new row
     * id is discarded.
     */
    @Override
    protected final Void updateKeyAfterInsert(DetectBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(DetectBean entity) {
        // There is no key to extract, so null is returned for every entity.
        return null;
    }

    @Override    
    public boolean hasKey(DetectBean entity) {
        // Always false, since no entity of this type can carry a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
