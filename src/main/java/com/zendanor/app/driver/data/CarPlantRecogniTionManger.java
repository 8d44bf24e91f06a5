/*
 * Wraps the generated DAO for CarPlantRecogniTIonBean rows, giving save, list-by-order-number and
 * delete-by-order-number. The constructor fetches the DAO from app.getDaoSession() and caches it;
 * each method re-fetches it only if the field is null, then runs the same call either way.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.CarPlantRecogniTIonBeanDao;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.app;

import java.util.List;

public class CarPlantRecogniTionManger {
    private CarPlantRecogniTIonBeanDao mCarPlantRecogniTIonBeanDao;

    public CarPlantRecogniTionManger() {
        DaoSession daoSession = app.getDaoSession();
        mCarPlantRecogniTIonBeanDao = daoSession.getCarPlantRecogniTIonBeanDao();
    }

    public void SaveImage(CarPlantRecogniTIonBean data) {
        if (mCarPlantRecogniTIonBeanDao != null) {
            // Insert-or-replace overwrites a row with the same key instead of failing on a
            // duplicate; the InTx form runs the write in its own transaction.
            mCarPlantRecogniTIonBeanDao.insertOrReplaceInTx(data);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mCarPlantRecogniTIonBeanDao = daoSession.getCarPlantRecogniTIonBeanDao();
            mCarPlantRecogniTIonBeanDao.insertOrReplaceInTx(data);
        }
    }

    public List<CarPlantRecogniTIonBean> GetImages(String orderNo) {
        List<CarPlantRecogniTIonBean> result;
        if (mCarPlantRecogniTIonBeanDao != null) {
            // Returns every row whose OrderNo equals orderNo with no explicit ordering; an
            // unmatched number gives an empty list.
            result = mCarPlantRecogniTIonBeanDao.queryBuilder().where(CarPlantRecogniTIonBeanDao.Properties.OrderNo.eq(orderNo)).list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mCarPlantRecogniTIonBeanDao = daoSession.getCarPlantRecogniTIonBeanDao();
            result = mCarPlantRecogniTIonBeanDao.queryBuilder().where(CarPlantRecogniTIonBeanDao.Properties.OrderNo.eq(orderNo)).list();
        }
        return result;
    }

    public void DeteleALLImage(String orderNo){
        if (mCarPlantRecogniTIonBeanDao != null) {
            // Deletes in one statement without detaching cached entities, so objects already
            // loaded for this order stay in memory after their rows are gone.
            mCarPlantRecogniTIonBeanDao.queryBuilder().where(CarPlantRecogniTIonBeanDao.Properties.OrderNo.eq(orderNo)).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mCarPlantRecogniTIonBeanDao = daoSession.getCarPlantRecogniTIonBeanDao();
            mCarPlantRecogniTIonBeanDao.queryBuilder().where(CarPlantRecogniTIonBeanDao.Properties.OrderNo.eq(orderNo)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

}
