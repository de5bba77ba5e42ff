/*
 * A lazily created, process-wide Observable whose raiseNotification sends any object to all of its
 * registered observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class ContactObserver extends Observable {

    private static ContactObserver self;

    public static ContactObserver getSharedInstance() {
        if (self == null) {
            self = new ContactObserver();
        }
        return self;
    }

    /**
     * The object is not checked, so observers must handle null themselves.
     */
    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
