/*
 * A single static Observable instance; each object passed to raiseNotification reaches all of its
 * observers on the calling thread.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetDiscountsObserver extends Observable {

    private static GetDiscountsObserver self;

    public static GetDiscountsObserver getSharedInstance() {
        if (self == null) {
            self = new GetDiscountsObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
