/*
 * A process-wide Observable that sends each object passed to raiseNotification to all observers of
 * the shared instance.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class EventObserver extends Observable {

    private static EventObserver self;

    public static EventObserver getSharedInstance() {
        if (self == null) {
            self = new EventObserver();
        }
        return self;
    }

    /**
     * Observers run one after another before this method returns.
     */
    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
