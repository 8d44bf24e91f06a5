/*
 * Builds one session over a single database that holds a DAO for each of the ten entity types.
 * Each DAO gets its own copy of the shared per-DAO configuration, so its identity-scope cache
 * belongs to this session alone. The constructor clones each config, gives it an identity scope of
 * the requested type, builds the DAO on it with a back-reference to this session, and registers
 * the DAO under its entity class. That registration lets the base session's generic methods find
 * the right DAO. clear empties all ten caches, and the getters hand out the same DAO instances for
 * the session's whole life.
 */
package com.zendanor.app.driver;

import com.zendanor.app.driver.bean.Announcement;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.CarPlantRecogniTIonBean;
import com.zendanor.app.driver.data.CaseStatusBean;
import com.zendanor.app.driver.data.GpsBean;
import com.zendanor.app.driver.data.TimeBean;
import com.zendanor.app.driver.data.UpLoadImageByNowBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, cloned from the shared map, so initIdentityScope and clearIdentityScope
     * here only touch this session's caches.
     */
    private final DaoConfig announcementDaoConfig;
    private final DaoConfig detectBeanDaoConfig;
    private final DaoConfig loginBeanDaoConfig;
    private final DaoConfig orderDaoConfig;
    private final DaoConfig voiceDaoConfig;
    private final DaoConfig carPlantRecogniTIonBeanDaoConfig;
    private final DaoConfig caseStatusBeanDaoConfig;
    private final DaoConfig gpsBeanDaoConfig;
    private final DaoConfig timeBeanDaoConfig;
    private final DaoConfig upLoadImageByNowBeanDaoConfig;

    /**
     * Each DAO is built once in the constructor and shared by every caller of its getter; its
     * cache lives in the matching config above.
     */
    private final AnnouncementDao announcementDao;
    private final DetectBeanDao detectBeanDao;
    private final LoginBeanDao loginBeanDao;
    private final OrderDao orderDao;
    private final VoiceDao voiceDao;
    private final CarPlantRecogniTIonBeanDao carPlantRecogniTIonBeanDao;
    private final CaseStatusBeanDao caseStatusBeanDao;
    private final GpsBeanDao gpsBeanDao;
    private final TimeBeanDao timeBeanDao;
    private final UpLoadImageByNowBeanDao upLoadImageByNowBeanDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the ten DAO classes, because each
     * get result is dereferenced at once and a missing key throws a NullPointerException. The same
     * scope type is applied to all ten configs.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database, so every DAO made below runs its statements on it.
        super(db);

        // The clone comes before initIdentityScope because configuring the shared map entry itself
        // would let every session built from that map share one cache.
        announcementDaoConfig = daoConfigMap.get(AnnouncementDao.class).clone();
        announcementDaoConfig.initIdentityScope(type);

        detectBeanDaoConfig = daoConfigMap.get(DetectBeanDao.class).clone();
        detectBeanDaoConfig.initIdentityScope(type);

        loginBeanDaoConfig = daoConfigMap.get(LoginBeanDao.class).clone();
        loginBeanDaoConfig.initIdentityScope(type);

        orderDaoConfig = daoConfigMap.get(OrderDao.class).clone();
        orderDaoConfig.initIdentityScope(type);

        voiceDaoConfig = daoConfigMap.get(VoiceDao.class).clone();
        voiceDaoConfig.initIdentityScope(type);

        carPlantRecogniTIonBeanDaoConfig = daoConfigMap.get(CarPlantRecogniTIonBeanDao.class).clone();
        carPlantRecogniTIonBeanDaoConfig.initIdentityScope(type);

        caseStatusBeanDaoConfig = daoConfigMap.get(CaseStatusBeanDao.class).clone();
        caseStatusBeanDaoConfig.initIdentityScope(type);

        gpsBeanDaoConfig = daoConfigMap.get(GpsBeanDao.class).clone();
        gpsBeanDaoConfig.initIdentityScope(type);

        timeBeanDaoConfig = daoConfigMap.get(TimeBeanDao.class).clone();
        timeBeanDaoConfig.initIdentityScope(type);

        upLoadImageByNowBeanDaoConfig = daoConfigMap.get(UpLoadImageByNowBeanDao.class).clone();
        upLoadImageByNowBeanDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its scope set, since each DAO takes its
        // cache from the config it is given.
        announcementDao = new AnnouncementDao(announcementDaoConfig, this);
        detectBeanDao = new DetectBeanDao(detectBeanDaoConfig, this);
        loginBeanDao = new LoginBeanDao(loginBeanDaoConfig, this);
        orderDao = new OrderDao(orderDaoConfig, this);
        voiceDao = new VoiceDao(voiceDaoConfig, this);
        carPlantRecogniTIonBeanDao = new CarPlantRecogniTIonBeanDao(carPlantRecogniTIonBeanDaoConfig, this);
        caseStatusBeanDao = new CaseStatusBeanDao(caseStatusBeanDaoConfig, this);
        gpsBeanDao = new GpsBeanDao(gpsBeanDaoConfig, this);
        timeBeanDao = new TimeBeanDao(timeBeanDaoConfig, this);
        upLoadImageByNowBeanDao = new UpLoadImageByNowBeanDao(upLoadImageByNowBeanDaoConfig, this);

        // Each entity class is mapped to its DAO; an entity class that is not listed here has no
        // DAO for the session's generic insert, load and query calls to dispatch to.
        registerDao(Announcement.class, announcementDao);
        registerDao(DetectBean.class, detectBeanDao);
        registerDao(LoginBean.class, loginBeanDao);
        registerDao(Order.class, orderDao);
        registerDao(Voice.class, voiceDao);
        registerDao(CarPlantRecogniTIonBean.class, carPlantRecogniTIonBeanDao);
        registerDao(CaseStatusBean.class, caseStatusBeanDao);
        registerDao(GpsBean.class, gpsBeanDao);
        registerDao(TimeBean.class, timeBeanDao);
        registerDao(UpLoadImageByNowBean.class, upLoadImageByNowBeanDao);
    }
    
    /**
     * Drops every cached entity in all ten DAOs without touching any database rows, so later loads
     * read fresh values from the tables.
     */
    public void clear() {
        announcementDaoConfig.clearIdentityScope();
        detectBeanDaoConfig.clearIdentityScope();
        loginBeanDaoConfig.clearIdentityScope();
        orderDaoConfig.clearIdentityScope();
        voiceDaoConfig.clearIdentityScope();
        carPlantRecogniTIonBeanDaoConfig.clearIdentityScope();
        caseStatusBeanDaoConfig.clearIdentityScope();
        gpsBeanDaoConfig.clearIdentityScope();
        timeBeanDaoConfig.clearIdentityScope();
        upLoadImageByNowBeanDaoConfig.clearIdentityScope();
    }

    public AnnouncementDao getAnnouncementDao() {
        return announcementDao;
    }

    public DetectBeanDao getDetectBeanDao() {
        return detectBeanDao;
    }

    public LoginBeanDao getLoginBeanDao() {
        return loginBeanDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public VoiceDao getVoiceDao() {
        return voiceDao;
    }

    public CarPlantRecogniTIonBeanDao getCarPlantRecogniTIonBeanDao() {
        return carPlantRecogniTIonBeanDao;
    }

    public CaseStatusBeanDao getCaseStatusBeanDao() {
        return caseStatusBeanDao;
    }

    public GpsBeanDao getGpsBeanDao() {
        return gpsBeanDao;
    }

    public TimeBeanDao getTimeBeanDao() {
        return timeBeanDao;
    }

    public UpLoadImageByNowBeanDao getUpLoadImageByNowBeanDao() {
        return upLoadImageByNowBeanDao;
    }

}
