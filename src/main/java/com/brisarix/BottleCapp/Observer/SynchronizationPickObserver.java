/*
 * Holds a single lazily created Observable; raiseNotification marks it changed and notifies all
 * observers, which clears the flag again afterwards.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class SynchronizationPickObserver extends Observable {

    private static SynchronizationPickObserver self;

    public static SynchronizationPickObserver getSharedInstance() {
        if (self == null) {
            self = new SynchronizationPickObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);

    }
}
