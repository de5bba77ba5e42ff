/*
 * A lazily created Observable singleton that passes each raised object on to every registered
 * observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class LoginObserver extends Observable {

    private static LoginObserver self;

    public static LoginObserver getSharedInstance() {
        if (self == null) {
            self = new LoginObserver();
        }
        return self;
    }

    /**
     * Each raise must set the changed flag again, since notifying clears it.
     */
    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
