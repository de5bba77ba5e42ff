/*
 * Single Observable shared through getSharedInstance; raiseNotification marks a change and
 * broadcasts the given object to all registered observers.
 */
package com.brisarix.BottleCapp.Observer;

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
