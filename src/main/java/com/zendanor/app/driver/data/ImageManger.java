/*
 * Stores DetectBean rows tagged with an order number through a DAO cached from app.getDaoSession()
 * and re-fetched only when null. Beans can be saved one at a time, with the order number stamped
 * on, or as a ready-made list. Reading and deleting both select rows by OrderNo.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.DetectBeanDao;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.DetectBean;

import java.util.List;

public class ImageManger {

    private DetectBeanDao mDetectBeanDao;

    public ImageManger() {
        DaoSession daoSession = app.getDaoSession();
        mDetectBeanDao = daoSession.getDetectBeanDao();
    }

    public void SaveImage(DetectBean bean, String orderNo) {
        // Overwrites whatever orderNo the bean already held, changing the caller's object before
        // the insert.
        bean.orderNo = orderNo;
        if (mDetectBeanDao != null) {
            // Plain insert, not insert-or-replace: saving a bean whose key is already stored fails
            // instead of updating that row.
            mDetectBeanDao.insertInTx(bean);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mDetectBeanDao = daoSession.getDetectBeanDao();
            mDetectBeanDao.insertInTx(bean);
        }
    }

    /**
     * Unlike the single-bean overload, this sets no orderNo, so each bean must already carry its
     * own; the whole list is inserted in one transaction.
     */
    public void SaveImage(List<DetectBean> data) {
        if (mDetectBeanDao != null) {
            mDetectBeanDao.insertInTx(data);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mDetectBeanDao = daoSession.getDetectBeanDao();
            mDetectBeanDao.insertInTx(data);
        }
    }

    public List<DetectBean> GetImages(String orderNo) {
        List<DetectBean> result;
        if (mDetectBeanDao != null) {
            // Returns all rows with this OrderNo, in no set order; an unknown number gives an
            // empty list.
            result = mDetectBeanDao.queryBuilder().where(DetectBeanDao.Properties.OrderNo.eq(orderNo)).list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mDetectBeanDao = daoSession.getDetectBeanDao();
            result = mDetectBeanDao.queryBuilder().where(DetectBeanDao.Properties.OrderNo.eq(orderNo)).list();
        }
        return result;
    }

    public void DeteleImage(String orderNo){
        if (mDetectBeanDao != null) {
            // Deletes in one statement and leaves already loaded entities attached in memory.
            mDetectBeanDao.queryBuilder().where(DetectBeanDao.Properties.OrderNo.eq(orderNo)).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mDetectBeanDao = daoSession.getDetectBeanDao();
            mDetectBeanDao.queryBuilder().where(DetectBeanDao.Properties.OrderNo.eq(orderNo)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
