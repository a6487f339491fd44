/*
 * Holds observers and asks each one, in registration order, to reload its data when dispatchAll is
 * called. The observer list and the instance are static, so every getInstance caller works on one
 * shared list.
 */
package app.listener.registry;

import app.listener.NotificationObserver;
import common.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存注册的观察者，dispatchAll 时逐个通知
 */
public class NotificationHub {

    public static List<NotificationObserver> observers = new ArrayList<>();

    public static NotificationHub getInstance() {
        if (instance == null) {
            instance = new NotificationHub();
        }

        return instance;
    }

    public static NotificationHub instance;



    public void register(NotificationObserver observer) {
        // Registering the same observer twice (by equals) keeps a single entry, and unregister
        // removes that one entry.
        if (!observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public void unregister(NotificationObserver observer) {
        this.observers.remove(observer);
    }

    public void dispatchAll() {
        Logger.info("notificationAll ========== ");
        for (NotificationObserver observer : observers) {
            observer.reloadData();
        }
    }
}
