/*
 * A single static Observable reached through getSharedInstance; each object passed to
 * raiseNotification is forwarded to all observers registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class EventObserverHome extends Observable {

    private static EventObserverHome self;

    public static EventObserverHome getSharedInstance() {
        if (self == null) {
            self = new EventObserverHome();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
