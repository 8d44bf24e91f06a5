/*
 * Saves, lists and deletes UpLoadImageByNowBean rows in the local database, grouped by order
 * number. The DAO is taken from the app's session in the constructor. Each method refetches and
 * keeps it if the field is null, so no call depends on another having run first.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.UpLoadImageByNowBeanDao;
import com.zendanor.app.driver.app;

import java.util.List;

public class UpLoadImageByNowManger {
    private UpLoadImageByNowBeanDao mUpLoadImageByNowBeanDao;

    public UpLoadImageByNowManger() {
        DaoSession daoSession = app.getDaoSession();
        mUpLoadImageByNowBeanDao = daoSession.getUpLoadImageByNowBeanDao();
    }

    /**
     * Insert-or-replace of a single bean in one transactional call.
     */
    public void SaveImage(UpLoadImageByNowBean upLoadImageByNowBean) {
        if (mUpLoadImageByNowBeanDao != null) {
            mUpLoadImageByNowBeanDao.insertOrReplaceInTx(upLoadImageByNowBean);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mUpLoadImageByNowBeanDao = daoSession.getUpLoadImageByNowBeanDao();
            mUpLoadImageByNowBeanDao.insertOrReplaceInTx(upLoadImageByNowBean);
        }
    }

    /**
     * Returns every image row stored under the order number, or an empty list if there are none.
     */
    public List<UpLoadImageByNowBean> GetImages(String OrderId) {
        List<UpLoadImageByNowBean> data;
        if (mUpLoadImageByNowBeanDao != null) {
            data = mUpLoadImageByNowBeanDao.queryBuilder().where(UpLoadImageByNowBeanDao.Properties.OrderNo.eq(OrderId)).list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mUpLoadImageByNowBeanDao = daoSession.getUpLoadImageByNowBeanDao();
            data = mUpLoadImageByNowBeanDao.queryBuilder().where(UpLoadImageByNowBeanDao.Properties.OrderNo.eq(OrderId)).list();
        }
        return data;
    }

    /**
     * Deletes only rows matching both the name and the order number, so an image with the same
     * name under another order is kept.
     */
    public void DeteleImage(String OrderId, String Name) {
        if (mUpLoadImageByNowBeanDao != null) {
            mUpLoadImageByNowBeanDao.queryBuilder().where(UpLoadImageByNowBeanDao.Properties.Name.eq(Name)
                    , UpLoadImageByNowBeanDao.Properties.OrderNo.eq(OrderId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mUpLoadImageByNowBeanDao = daoSession.getUpLoadImageByNowBeanDao();
            mUpLoadImageByNowBeanDao.queryBuilder().where(UpLoadImageByNowBeanDao.Properties.Name.eq(Name)
                    , UpLoadImageByNowBeanDao.Properties.OrderNo.eq(OrderId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Deletes every image row of the order in one bulk delete, whatever its name.
     */
    public void DeteleALLImage(String OrderId) {
        if (mUpLoadImageByNowBeanDao != null) {
            mUpLoadImageByNowBeanDao.queryBuilder().where(UpLoadImageByNowBeanDao.Properties.OrderNo.eq(OrderId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mUpLoadImageByNowBeanDao = daoSession.getUpLoadImageByNowBeanDao();
            mUpLoadImageByNowBeanDao.queryBuilder().where(UpLoadImageByNowBeanDao.Properties.OrderNo.eq(OrderId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
