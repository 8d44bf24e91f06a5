/*
 * Keeps Announcement rows through a DAO cached from app.getDaoSession() and re-fetched only when
 * null. Both save overloads insert or replace by key, one for a whole list in a single transaction
 * and one for a single item, and GetNotice looks up one announcement by its Id.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.AnnouncementDao;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.Announcement;

import java.util.List;

public class NoticeManager {

    private AnnouncementDao mAnnouncementDao;

    public NoticeManager() {
        DaoSession daoSession = app.getDaoSession();
        mAnnouncementDao = daoSession.getAnnouncementDao();
    }
    public void SaveNotice(List<Announcement> data) {
        if (mAnnouncementDao != null) {
            // Replacing by key lets the same announcements be saved again as an update instead of
            // a duplicate-key failure.
            mAnnouncementDao.insertOrReplaceInTx(data);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mAnnouncementDao = daoSession.getAnnouncementDao();
            mAnnouncementDao.insertOrReplaceInTx(data);
        }
    }
    public void SaveNotice(Announcement data) {
        if (mAnnouncementDao != null) {
            mAnnouncementDao.insertOrReplaceInTx(data);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mAnnouncementDao = daoSession.getAnnouncementDao();
            mAnnouncementDao.insertOrReplaceInTx(data);
        }
    }

    public Announcement GetNotice(String id){
        Announcement announcement = null;
        if (mAnnouncementDao != null) {
            // Matches Id against the given String; the first match is returned and no match leaves
            // the result null.
            List<Announcement> data = mAnnouncementDao.queryBuilder().where(AnnouncementDao.Properties.Id.eq(id)).list();
            if (data.size() > 0) {
                announcement = data.get(0);
            }

        } else {
            DaoSession daoSession = app.getDaoSession();
            mAnnouncementDao = daoSession.getAnnouncementDao();
            List<Announcement> data = mAnnouncementDao.queryBuilder().where(AnnouncementDao.Properties.Id.eq(id)).list();
            if (data.size() > 0) {
                announcement = data.get(0);
            }

        }
        return  announcement;
    }
}
