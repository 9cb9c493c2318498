/*
 * Maps the numeric online states 0, 1 and 2 to enum constants and back through getValue.
 */
package com.zalralio.amessage.event;

public enum OnlineStateCode {
    Online(0), Busy(1), Offline(2);

    private int value;

    OnlineStateCode(int netState) {
        this.value = netState;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any number outside 0 to 2 yields null, which callers must handle.
     */
    public static OnlineStateCode getOnlineStateCode(int netState) {
        switch (netState) {
            case 0:
                return Online;
            case 1:
                return Busy;
            case 2:
                return Offline;
            default:
                return null;
        }
    }
}
