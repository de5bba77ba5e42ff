/*
 * Shared Observable built on first request; raiseNotification sets the changed flag so that
 * notifyObservers really calls each observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class EventObserverList extends Observable {

    private static EventObserverList self;

    public static EventObserverList getSharedInstance() {
        if (self == null) {
            self = new EventObserverList();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
