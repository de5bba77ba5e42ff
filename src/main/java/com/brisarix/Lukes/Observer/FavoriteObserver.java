/*
 * A lazily created Observable singleton whose raiseNotification forwards any object to every
 * observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class FavoriteObserver extends Observable {

    private static FavoriteObserver self;

    public static FavoriteObserver getSharedInstance() {
        if (self == null) {
            self = new FavoriteObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        // This is needed each time, since notifying resets the changed flag.
        setChanged();
        notifyObservers(dataObject);
    }
}
