/*
 * One lazily built Observable for the process that sends whatever raiseNotification receives on to
 * every registered observer.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetCatagoriesObserver extends Observable {

    private static GetCatagoriesObserver self;

    public static GetCatagoriesObserver getSharedInstance() {
        if (self == null) {
            self = new GetCatagoriesObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
