/*
 * A single Observable shared by the whole process; each object given to raiseNotification reaches
 * every registered observer on the caller's thread.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class AddFavoriteDetailObserver extends Observable {

    private static AddFavoriteDetailObserver self;

    public static AddFavoriteDetailObserver getSharedInstance() {
        if (self == null) {
            self = new AddFavoriteDetailObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
