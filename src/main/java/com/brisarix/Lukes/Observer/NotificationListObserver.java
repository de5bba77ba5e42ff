/*
 * Supplies one lazily created Observable so any caller of raiseNotification reaches every observer
 * registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class NotificationListObserver extends Observable {

    private static NotificationListObserver self;

    public static NotificationListObserver getSharedInstance() {
        if (self == null) {
            self = new NotificationListObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        // Calls update on each observer in the current thread before returning.
        notifyObservers(dataObject);
    }
}
