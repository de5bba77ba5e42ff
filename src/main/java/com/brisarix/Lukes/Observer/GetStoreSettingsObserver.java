/*
 * A lazily created, process-wide Observable that hands each object passed to raiseNotification to
 * all of its observers, one after another.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetStoreSettingsObserver extends Observable {

    private static GetStoreSettingsObserver self;

    public static GetStoreSettingsObserver getSharedInstance() {
        if (self == null) {
            self = new GetStoreSettingsObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
