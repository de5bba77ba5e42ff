/*
 * A process-wide Observable; observers added to the shared instance all receive each object that
 * is passed to raiseNotification, in one synchronous pass.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetBranchObserver extends Observable {

    private static GetBranchObserver self;

    public static GetBranchObserver getSharedInstance() {
        if (self == null) {
            self = new GetBranchObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
