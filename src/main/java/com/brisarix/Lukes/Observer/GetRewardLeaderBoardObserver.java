/*
 * A static Observable created on first access; each raiseNotification call passes its argument
 * synchronously to every observer currently registered on it.
 */
package com.brisarix.Lukes.Observer;

import java.util.Observable;

public class GetRewardLeaderBoardObserver extends Observable {

    private static GetRewardLeaderBoardObserver self;

    public static GetRewardLeaderBoardObserver getSharedInstance() {
        if (self == null) {
            self = new GetRewardLeaderBoardObserver();
        }
        return self;
    }

    public void raiseNotification(Object dataObject) {
        setChanged();
        notifyObservers(dataObject);
    }
}
