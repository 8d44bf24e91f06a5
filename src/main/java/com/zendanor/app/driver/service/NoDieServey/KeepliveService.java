package com.zendanor.app.driver.service.NoDieServey;

import android.app.Service;

/**
 * Base of the services that must keep running in the background. A subclass calls
 * KeepLiveManager.setServiceForeground(this) from onStartCommand and returns START_STICKY.
 */
public abstract class KeepliveService extends Service {
}
