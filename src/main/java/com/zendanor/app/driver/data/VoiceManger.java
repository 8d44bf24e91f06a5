/*
 * Persists Voice records linked to an order number, and reads or deletes them by that number.
 * Voices come in either as ready Voice lists or as two maps keyed by voice name, one giving the
 * file path and one the time. The DAO comes from the app's session in the constructor and is
 * refetched whenever the field is null.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.VoiceDao;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.Voice;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VoiceManger {
    private VoiceDao mVoiceDao;

    public VoiceManger() {
        DaoSession daoSession = app.getDaoSession();
        mVoiceDao = daoSession.getVoiceDao();
    }

    /**
     * Upserts the whole list in one insert-or-replace call.
     */
    public void SaveVoice(List<Voice> voiceList) {
        if (mVoiceDao != null) {
            mVoiceDao.insertOrReplaceInTx(voiceList);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mVoiceDao = daoSession.getVoiceDao();
            mVoiceDao.insertOrReplaceInTx(voiceList);
        }
    }

    /**
     * Builds one Voice per voiceMap entry: the key becomes the name and the value the path, and
     * the time is looked up in timeMap under the same key, giving null when it is missing.
     * Example: voiceMap {"v1": "p1"} and timeMap {"v1": "12"} yield a Voice named v1 with path p1
     * and time 12 under orderNo. Each row goes through a plain insert, one call per voice, unlike
     * the insert-or-replace used in SaveVoice. Rows are written in voiceMap's iteration order.
     */
    public void SaveVoiceMap(Map<String, String> voiceMap, Map<String, String> timeMap, String orderNo) {
        if (mVoiceDao != null) {
            Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                Voice mVoice = new Voice();
                mVoice.setTime(timeMap.get(key));
                mVoice.setPath(val);
                mVoice.setOrderNo(orderNo);
                mVoice.setName(key);
                mVoiceDao.insertInTx(mVoice);
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mVoiceDao = daoSession.getVoiceDao();
            Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                Voice mVoice = new Voice();
                mVoice.setTime(timeMap.get(key));
                mVoice.setPath(val);
                mVoice.setOrderNo(orderNo);
                mVoice.setName(key);
                mVoiceDao.insertInTx(mVoice);
            }
        }
    }

    /**
     * Insert-or-replace of one voice.
     */
    private void CreatOrUpdataSelf(Voice item) {
        if (mVoiceDao != null) {
            mVoiceDao.insertOrReplaceInTx(item);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mVoiceDao = daoSession.getVoiceDao();
            mVoiceDao.insertOrReplaceInTx(item);
        }
    }

    /**
     * Plain insert of one voice, unlike the insert-or-replace in CreatOrUpdataSelf.
     */
    private void CreatOrUpdata(Voice item) {
        if (mVoiceDao != null) {
            mVoiceDao.insertInTx(item);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mVoiceDao = daoSession.getVoiceDao();
            mVoiceDao.insertInTx(item);
        }
    }

    /**
     * Returns all voices stored under the order number, or an empty list if there are none.
     */
    public List<Voice> GetVoices(String id) {
        if (mVoiceDao != null) {
            return mVoiceDao.queryBuilder().where(VoiceDao.Properties.OrderNo.eq(id)).list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mVoiceDao = daoSession.getVoiceDao();
            return mVoiceDao.queryBuilder().where(VoiceDao.Properties.OrderNo.eq(id)).list();
        }
    }

    /**
     * Bulk-deletes every voice of the order number in one statement.
     */
    public void DeteleVoice(String OrderId) {
        if (mVoiceDao != null) {
            mVoiceDao.queryBuilder().where(VoiceDao.Properties.OrderNo.eq(OrderId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mVoiceDao = daoSession.getVoiceDao();
            mVoiceDao.queryBuilder().where(VoiceDao.Properties.OrderNo.eq(OrderId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }
}
