/*
 * A process-wide Observable built lazily; raiseNotification sets the changed flag first, because
 * notifyObservers skips all observers when that flag is not set.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetRewardChallengesObserver extends Observable {

    private static GetRewardChallengesObserver self;

    public static GetRewardChallengesObserver getSharedInstance() {
        if (self == null) {
            self = new GetRewardChallengesObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
