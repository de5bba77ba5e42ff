/*
 * One shared Observable that forwards each object given to raiseNotification to all observers
 * registered through getSharedInstance.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetRewardFeedObserver extends Observable {

    private static GetRewardFeedObserver self;

    public static GetRewardFeedObserver getSharedInstance() {
        if (self == null) {
            self = new GetRewardFeedObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
