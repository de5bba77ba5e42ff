/*
 * Gives the app one Observable, made the first time it is asked for, whose raiseNotification
 * pushes a data object to all its observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class NotificationCategorySelectObserver extends Observable {

    private static NotificationCategorySelectObserver self;

    public static NotificationCategorySelectObserver getSharedInstance() {
        if (self == null) {
            self = new NotificationCategorySelectObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // Required before notifyObservers, which otherwise returns without calling any observer.
        setChanged();
        notifyObservers(dataObject);
    }
}
