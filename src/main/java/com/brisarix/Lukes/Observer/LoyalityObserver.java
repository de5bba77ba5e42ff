/*
 * A single process-wide Observable whose raiseNotification forwards its argument to all observers
 * of the shared instance.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class LoyalityObserver extends Observable {

    private static LoyalityObserver self;

    public static LoyalityObserver getSharedInstance() {
        if (self == null) {
            self = new LoyalityObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // Without this flag, notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(dataObject);
    }
}
