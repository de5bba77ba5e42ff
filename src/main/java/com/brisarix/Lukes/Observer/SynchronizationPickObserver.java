/*
 * Returns one lazily created shared Observable; raiseNotification sets changed so that
 * notifyObservers actually runs, then passes the given object to registered observers.
 */
package com.brisarix.Lukes.Observer;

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
