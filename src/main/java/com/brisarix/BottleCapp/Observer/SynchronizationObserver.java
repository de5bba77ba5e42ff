/*
 * Provides one Observable instance, created on first request; raiseNotification sets the changed
 * flag so notifyObservers actually delivers the data object.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class SynchronizationObserver extends Observable {

    private static SynchronizationObserver self;

    public static SynchronizationObserver getSharedInstance() {
        if (self == null) {
            self = new SynchronizationObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
