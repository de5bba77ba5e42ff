/*
 * Exposes a single Observable, created lazily, through which raiseNotification delivers a data
 * object to the observers registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class NotificationCategorySaveObserver extends Observable {

    private static NotificationCategorySaveObserver self;

    public static NotificationCategorySaveObserver getSharedInstance() {
        if (self == null) {
            self = new NotificationCategorySaveObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // Sets the changed flag first, because notifyObservers ignores an unchanged Observable.
        setChanged();
        notifyObservers(dataObject);
    }
}
