/*
 * A process-wide Observable that forwards whatever raiseNotification receives to all observers
 * added through the shared instance.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class AddOrderObserver extends Observable {

    private static AddOrderObserver self;

    public static AddOrderObserver getSharedInstance() {
        if (self == null) {
            self = new AddOrderObserver();
        }
        return self;
    }

    /**
     * The argument is passed unchanged to each observer's update call.
     */
    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
