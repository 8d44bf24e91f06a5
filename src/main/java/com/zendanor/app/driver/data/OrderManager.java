/*
 * Stores and reads driver orders in the local database through an OrderDao taken from the app's
 * DAO session. Before saving, each save method stamps a task type onto the order: 0 when work on
 * it is still pending and 1 otherwise. The two read-by-task-type queries then split orders on that
 * value. The DAO is fetched in the constructor, and every method refetches and caches it when the
 * field is null, so the methods can be called in any order.
 */
package com.zendanor.app.driver.data;

import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.OrderDao;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.Order;

import java.util.List;

public class OrderManager {
    /**
     * Cached DAO; every method refills it from the session if it is null before using it.
     */
    private OrderDao mOrderDao;

    public OrderManager() {
        DaoSession daoSession = app.getDaoSession();
        mOrderDao = daoSession.getOrderDao();
    }

    /**
     * Classifies each order, then upserts it with its own insert-or-replace call. Status "7" is
     * checked first and always gets task type 1. Otherwise task type 0 goes to status "2", or to
     * status "3" when any of these holds: file upload status is "0", payment is 0, or a necessary
     * voice (flag 1) has upload flag 0. Example: status "3", file "1", pay 1, necessary 1, upload
     * flag 0 gives 0; the same order with necessary 0 gives 1. A null order status throws a
     * NullPointerException, and so does a null file upload status on a status "3" order.
     */
    public void SaveOrders(List<Order> data) {
        if (mOrderDao != null) {
            for (Order item : data) {
                if (item.getOrderStatus().equals("7")) {
                    item.setTaskType(1);
                    mOrderDao.insertOrReplaceInTx(item);
                } else {
                    if (item.getOrderStatus().equals("2") || ((item.getOrderStatus().equals("3") || item.getOrderStatus().equals("7")) && (item.getFileUploadStatus().equals("0") || item.getPayStatus() == 0 || (item.getVoiceIsNecessary() == 1 && item.getVoiceUploadFlg() == 0)))) {
                        item.setTaskType(0);
                    } else {
                        item.setTaskType(1);
                    }
                    mOrderDao.insertOrReplaceInTx(item);
                }
            }
        } else {
            // Same classification as the branch above, run after refetching the DAO.
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            for (Order item : data) {
                if (item.getOrderStatus().equals("7")) {
                    item.setTaskType(1);
                    mOrderDao.insertOrReplaceInTx(item);
                } else {
                    if (item.getOrderStatus().equals("2") || ((item.getOrderStatus().equals("3") || item.getOrderStatus().equals("7")) && (item.getFileUploadStatus().equals("0") || item.getPayStatus() == 0 || (item.getVoiceIsNecessary() == 1 && item.getVoiceUploadFlg() == 0)))) {
                        item.setTaskType(0);
                    } else {
                        item.setTaskType(1);
                    }
                    mOrderDao.insertOrReplaceInTx(item);
                }
            }
        }
    }

    /**
     * Marks every order as task type 1 with no status check, then upserts each one.
     */
    public void SaveFinishOrders(List<Order> data) {
        if (mOrderDao != null) {
            for (Order item : data) {
                item.setTaskType(1);
                mOrderDao.insertOrReplaceInTx(item);
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            for (Order item : data) {
                item.setTaskType(1);
                mOrderDao.insertOrReplaceInTx(item);
            }
        }
    }

    /**
     * Single-order form of the SaveOrders rule, but without the status "7" shortcut. A status "7"
     * order falls into the inner test here, so with payment 0, for example, it gets task type 0
     * rather than 1.
     */
    public void SaveOrder(Order item) {
        if (mOrderDao != null) {
            if (item.getOrderStatus().equals("2") || ((item.getOrderStatus().equals("3") || item.getOrderStatus().equals("7")) && (item.getFileUploadStatus().equals("0") || item.getPayStatus() == 0 || (item.getVoiceIsNecessary() == 1 && item.getVoiceUploadFlg() == 0)))) {
                item.setTaskType(0);
            } else {
                item.setTaskType(1);
            }
            mOrderDao.insertOrReplaceInTx(item);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            if (item.getOrderStatus().equals("2") || ((item.getOrderStatus().equals("3") || item.getOrderStatus().equals("7")) && (item.getFileUploadStatus().equals("0") || item.getPayStatus() == 0 || (item.getVoiceIsNecessary() == 1 && item.getVoiceUploadFlg() == 0)))) {
                item.setTaskType(0);
            } else {
                item.setTaskType(1);
            }
            mOrderDao.insertOrReplaceInTx(item);
        }
    }

    /**
     * Returns orders of the given task type whose Deleted flag is not 1, highest Id first, or an
     * empty list when nothing matches.
     */
    public List<Order> GetOrder(int taskType) {
        if (mOrderDao != null) {
            return mOrderDao.queryBuilder().where(OrderDao.Properties.TaskType.eq(taskType),
                    OrderDao.Properties.Deleted.notEq(1))
                    .orderDesc(OrderDao.Properties.Id)
                    .list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            return mOrderDao.queryBuilder().where(OrderDao.Properties.TaskType.eq(taskType),
                    OrderDao.Properties.Deleted.notEq(1))
                    .orderDesc(OrderDao.Properties.Id)
                    .list();
        }
    }

    /**
     * Same query as GetOrder(int) but without the Deleted filter, so orders flagged as deleted are
     * included.
     */
    public List<Order> GetFinishOrder(int taskType) {
        if (mOrderDao != null) {
            return mOrderDao.queryBuilder().where(OrderDao.Properties.TaskType.eq(taskType))
                    .orderDesc(OrderDao.Properties.Id)
                    .list();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            return mOrderDao.queryBuilder().where(OrderDao.Properties.TaskType.eq(taskType))
                    .orderDesc(OrderDao.Properties.Id)
                    .list();
        }
    }

    /**
     * Bulk-deletes rows whose Id column equals the given string; DeteleOrderByOrderNo below
     * matches the OrderNo column instead.
     */
    public void DeteleOrder(String OrderNo) {
        if (mOrderDao != null) {
            mOrderDao.queryBuilder()
                    .where(OrderDao.Properties.Id.eq(OrderNo))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            mOrderDao.queryBuilder()
                    .where(OrderDao.Properties.Id.eq(OrderNo))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public void DeteleOrderByOrderNo(String OrderNo) {
        if (mOrderDao != null) {
            mOrderDao.queryBuilder().where(OrderDao.Properties.OrderNo.eq(OrderNo))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            mOrderDao.queryBuilder().where(OrderDao.Properties.OrderNo.eq(OrderNo))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Returns the first order whose OrderNo matches, or null when none does. No sort order is set,
     * so when duplicates exist, which row comes first is left to the query.
     */
    public Order GetOrderByOrderNo(String id) {
        Order businessArea = null;
        List<Order> data;
        if (mOrderDao != null) {
            data = mOrderDao.queryBuilder().where(OrderDao.Properties.OrderNo.eq(id)).list();
            if (data.size() > 0) {
                businessArea = data.get(0);
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            data = mOrderDao.queryBuilder().where(OrderDao.Properties.OrderNo.eq(id)).list();
            if (data.size() > 0) {
                businessArea = data.get(0);
            }
        }

        return businessArea;
    }

    /**
     * Runs the same OrderNo lookup as GetOrderByOrderNo and likewise returns the first match or
     * null.
     */
    public Order GetOrder(String id) {
        Order businessArea = null;
        List<Order> data;
        if (mOrderDao != null) {
            data = mOrderDao.queryBuilder().where(OrderDao.Properties.OrderNo.eq(id)).list();
            if (data.size() > 0) {
                businessArea = data.get(0);
            }
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            data = mOrderDao.queryBuilder().where(OrderDao.Properties.OrderNo.eq(id)).list();
            if (data.size() > 0) {
                businessArea = data.get(0);
            }
        }
        return businessArea;
    }

    /**
     * Forces task type 0 whatever the status, so the order appears in GetOrder(0), then upserts
     * it.
     */
    public void SaveOrderByNow(Order item) {
        item.setTaskType(0);
        if (mOrderDao != null) {
            mOrderDao.insertOrReplaceInTx(item);
        } else {
            DaoSession daoSession = app.getDaoSession();
            mOrderDao = daoSession.getOrderDao();
            mOrderDao.insertOrReplaceInTx(item);
        }
    }
}
