/*
 * Lazily creates one shared Observable; raiseNotification sets the changed flag first, because
 * notifyObservers otherwise does nothing, then passes the object on.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class RemoveFavoriteDetailObserver extends Observable {

    private static RemoveFavoriteDetailObserver self;

    public static RemoveFavoriteDetailObserver getSharedInstance() {
        if (self == null) {
            self = new RemoveFavoriteDetailObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
