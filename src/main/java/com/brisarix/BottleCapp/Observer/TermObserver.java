/*
 * One shared Observable made on demand; raiseNotification sets the changed flag and then sends the
 * object to every observer.
 */
package com.brisarix.BottleCapp.Observer;

import java.util.Observable;

public class TermObserver  extends Observable {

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
