/*
 * Exposes one shared Observable created on first use; raiseNotification must set the changed flag
 * before notifyObservers, which otherwise delivers nothing to observers.
 */
package com.brisarix.Lukes.Observer;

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
