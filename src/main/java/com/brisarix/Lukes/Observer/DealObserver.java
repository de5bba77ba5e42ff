/*
 * A shared Observable kept in a static field; raiseNotification passes its argument on to every
 * observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class DealObserver extends Observable {

    private static DealObserver self;

    public static DealObserver getSharedInstance() {
        if (self == null) {
            self = new DealObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // The changed flag must be set before every notify, or nothing is delivered.
        setChanged();
        notifyObservers(dataObject);
    }
}
