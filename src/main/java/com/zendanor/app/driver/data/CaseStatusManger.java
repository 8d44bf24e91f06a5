/*
 * Stores CaseStatusBean rows keyed by order number through a DAO that the constructor takes from
 * app.getDaoSession() and caches. Each method re-fetches the DAO only when the cached field is
 * null. Saving replaces by key, deleting removes all rows for an order number, and reading returns
 * a single bean or null.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.CaseStatusBeanDao;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.app;

import java.util.List;

public class CaseStatusManger {
    private CaseStatusBeanDao mCaseStatusBeanDao;

    public CaseStatusManger() {
        DaoSession daoSession = app.getDaoSession();
        mCaseStatusBeanDao = daoSession.getCaseStatusBeanDao();
    }

    public void SaveOrder(CaseStatusBean item) {
        if (mCaseStatusBeanDao != null) {
            // Replacing by key means saving the same record again updates its row rather than
            // adding a second one.
            mCaseStatusBeanDao.insertOrReplaceInTx(item);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mCaseStatusBeanDao = daoSession.getCaseStatusBeanDao();
            mCaseStatusBeanDao.insertOrReplaceInTx(item);
        }
    }

    public void DeteleOrder(String orderNo) {
        if (mCaseStatusBeanDao != null) {
            // Removes every row with this orderNo in one statement; entities already loaded in
            // memory are not detached.
            mCaseStatusBeanDao.queryBuilder().where(CaseStatusBeanDao.Properties.OrderNo.eq(orderNo)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mCaseStatusBeanDao = daoSession.getCaseStatusBeanDao();
            mCaseStatusBeanDao.queryBuilder().where(CaseStatusBeanDao.Properties.OrderNo.eq(orderNo)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public CaseStatusBean GetOrder(String orderNo) {
        CaseStatusBean bean = null;
        if (mCaseStatusBeanDao != null) {
            // No sort order is set, so if several rows share an orderNo, which one comes first is
            // not fixed; an empty result leaves bean as null.
            List<CaseStatusBean> data = mCaseStatusBeanDao.queryBuilder().where(CaseStatusBeanDao.Properties.OrderNo.eq(orderNo)).list();
            if (data.size() > 0) {
                bean = data.get(0);
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mCaseStatusBeanDao = daoSession.getCaseStatusBeanDao();
            List<CaseStatusBean> data = mCaseStatusBeanDao.queryBuilder().where(CaseStatusBeanDao.Properties.OrderNo.eq(orderNo)).list();
            if (data.size() > 0) {
                bean = data.get(0);
            }
        }
        return bean;
    }
}
