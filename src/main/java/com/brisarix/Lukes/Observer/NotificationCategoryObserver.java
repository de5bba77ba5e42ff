/*
 * Provides one shared Observable through getSharedInstance, and raiseNotification sends a data
 * object to every observer registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class NotificationCategoryObserver extends Observable {

    private static NotificationCategoryObserver self;

    /**
     * Later calls return the first instance, so observers added anywhere hear the same
     * notifications.
     */
    public static NotificationCategoryObserver getSharedInstance() {
        if (self == null) {
            self = new NotificationCategoryObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
