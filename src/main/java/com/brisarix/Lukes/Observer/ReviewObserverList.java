/*
 * Provides one shared Observable, created on first request; raiseNotification sets changed,
 * without which notifyObservers skips delivery, then sends the object.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ReviewObserverList extends Observable {

    private static ReviewObserverList self;

    public static ReviewObserverList getSharedInstance() {
        if (self == null) {
            self = new ReviewObserverList();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
