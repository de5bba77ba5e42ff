/*
 * One Observable instance for the whole process that passes every object given to
 * raiseNotification on to all of its registered observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class EventObserverSearch extends Observable {

    private static EventObserverSearch self;

    public static EventObserverSearch getSharedInstance() {
        if (self == null) {
            self = new EventObserverSearch();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
