/*
 * Keeps a single lazily created Observable; raiseNotification calls setChanged so notifyObservers
 * will deliver, then passes the data object to observers.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class UploadImageObserver extends Observable {

    private static UploadImageObserver self;

    public static UploadImageObserver getSharedInstance() {
        if (self == null) {
            self = new UploadImageObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
