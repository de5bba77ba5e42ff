/*
 * Holds a single lazily built Observable whose raiseNotification sets the changed flag, needed by
 * notifyObservers, then notifies registered observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ReviewObserver extends Observable {

    private static ReviewObserver self;

    public static ReviewObserver getSharedInstance() {
        if (self == null) {
            self = new ReviewObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
