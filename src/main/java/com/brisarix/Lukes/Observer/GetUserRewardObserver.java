/*
 * An Observable singleton built on first request; raiseNotification forwards its argument
 * unchanged to every observer it holds.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetUserRewardObserver extends Observable {

    private static GetUserRewardObserver self;

    public static GetUserRewardObserver getSharedInstance() {
        if (self == null) {
            self = new GetUserRewardObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
