/*
 * Provides one lazily built shared Observable; raiseNotification sets the changed flag required by
 * notifyObservers, then hands the object to registered observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ViewMyOrderObserver extends Observable {

    private static ViewMyOrderObserver self;

    public static ViewMyOrderObserver getSharedInstance() {
        if (self == null) {
            self = new ViewMyOrderObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
