/*
 * Lazily creates one shared Observable; raiseNotification sets changed, which notifyObservers
 * checks, then forwards the object to registered observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class TermObserver extends Observable {

    private static TermObserver self;

    public static TermObserver getSharedInstance() {
        if (self == null) {
            self = new TermObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
