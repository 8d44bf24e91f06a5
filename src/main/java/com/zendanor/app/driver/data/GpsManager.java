/*
 * Buffers GpsBean points in a local table through a DAO that is cached from app.getDaoSession()
 * and re-fetched only when null. SaveGps appends points under a row cap, FindGpsData reads them
 * all sorted by LongTime, and the two delete overloads clear either everything or everything up to
 * a LongTime bound. Read-then-delete with the bound keeps points that arrive between the two
 * calls.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.GpsBeanDao;
import com.zendanor.app.driver.app;

import java.util.List;

public class GpsManager {
    private GpsBeanDao mGpsBeanDao;

    public GpsManager() {
        DaoSession daoSession = app.getDaoSession();
        mGpsBeanDao = daoSession.getGpsBeanDao();
    }

    // Points are only stored while the table holds at most 1444 rows
    public void SaveGps(GpsBean gps) {
        if (mGpsBeanDao != null) {
            // Runs a count query on every save, so each insert costs an extra round trip to the
            // table.
            long count = mGpsBeanDao.queryBuilder().count();
            // The check happens before inserting and uses <=, so a table at 1444 rows still takes
            // one more and the real cap is 1445; after that, new points are dropped without any
            // signal to the caller.
            if (count <= 1444) {
                mGpsBeanDao.insertInTx(gps);
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mGpsBeanDao = daoSession.getGpsBeanDao();
            long count = mGpsBeanDao.queryBuilder().count();
            if (count <= 1444) {
                mGpsBeanDao.insertInTx(gps);
            }

        }
    }

    public List<GpsBean> FindGpsData() {
        List<GpsBean> data;
        if (mGpsBeanDao != null) {
            // Ascending order puts the smallest LongTime first; the result holds every stored row
            // at once.
            data = mGpsBeanDao.queryBuilder().orderAsc(GpsBeanDao.Properties.LongTime).list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mGpsBeanDao = daoSession.getGpsBeanDao();
            data = mGpsBeanDao.queryBuilder().orderAsc(GpsBeanDao.Properties.LongTime).list();
        }
        return data;
    }

    public void DeteleGpsData() {
        if (mGpsBeanDao != null) {
            // Clears the whole table, including any point saved since the caller last read.
            mGpsBeanDao.deleteAll();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mGpsBeanDao = daoSession.getGpsBeanDao();
            mGpsBeanDao.deleteAll();
        }
    }

    /**
     * Clears the stored points up to the given LongTime, so that points saved after a read stay.
     */
    public void DeteleGpsData(long longTime) {
        if (mGpsBeanDao == null) {
            mGpsBeanDao = app.getDaoSession().getGpsBeanDao();
        }
        // le makes the bound inclusive: passing the largest LongTime just read deletes that point
        // as well.
        mGpsBeanDao.queryBuilder().where(GpsBeanDao.Properties.LongTime.le(longTime)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
