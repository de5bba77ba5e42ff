/*
 * Keeps one shared Observable, created on first access, that relays a data object from
 * raiseNotification to its observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class NotificationStatusObserver extends Observable {

    private static NotificationStatusObserver self;

    public static NotificationStatusObserver getSharedInstance() {
        if (self == null) {
            self = new NotificationStatusObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // Marks the state changed so the next notifyObservers call reaches observers.
        setChanged();
        notifyObservers(dataObject);
    }
}
