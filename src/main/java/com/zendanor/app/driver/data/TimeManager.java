/*
 * Keeps string time values keyed by a type string in a TimeBean table. The DAO lives in a static
 * field that each method sets back to null after use, so the next call fetches it from the app's
 * session again.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.TimeBeanDao;
import com.zendanor.app.driver.app;

import java.util.List;

public class TimeManager {
    private static TimeBeanDao mTimeBeanDao;

    /**
     * Builds a new TimeBean from the two arguments and hands it to insert-or-replace.
     */
    public static void SaveTime(String type, String time) {
        TimeBean mTimeBean = new TimeBean();
        mTimeBean.time = time;
        mTimeBean.type = type;
        if (mTimeBeanDao != null) {
            mTimeBeanDao.insertOrReplaceInTx(mTimeBean);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mTimeBeanDao = daoSession.getTimeBeanDao();
            mTimeBeanDao.insertOrReplaceInTx(mTimeBean);
        }
        mTimeBeanDao = null;
    }

    /**
     * Returns the time of the first row with a matching type, or null when there is none.
     */
    public static String GetTime(String type) {
        String time = null;
        List<TimeBean> mTimeBeanList;
        if (mTimeBeanDao != null) {
            mTimeBeanList = mTimeBeanDao.queryBuilder().where(TimeBeanDao.Properties.Type.eq(type)).list();
            mTimeBeanDao = null;
            if (mTimeBeanList.size() > 0) {
                time = mTimeBeanList.get(0).time;
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mTimeBeanDao = daoSession.getTimeBeanDao();
            mTimeBeanList = mTimeBeanDao.queryBuilder().where(TimeBeanDao.Properties.Type.eq(type)).list();
            mTimeBeanDao = null;
            if (mTimeBeanList.size() > 0) {
                time = mTimeBeanList.get(0).time;
            }
        }
        return time;
    }

}
