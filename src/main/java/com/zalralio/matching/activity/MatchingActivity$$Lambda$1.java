/*
 * Wraps a MatchingActivity in an RxJava Action1 so a subscriber can hand each emitted item back to
 * that activity; lambdaFactory$ builds one per activity.
 */
package com.zalralio.matching.activity;

import com.zalralio.bean.InvitationBean;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class MatchingActivity$$Lambda$1 implements Action1 {
    private final MatchingActivity arg$1;

    private MatchingActivity$$Lambda$1(MatchingActivity matchingActivity) {
        this.arg$1 = matchingActivity;
    }

    private static Action1 get$Lambda(MatchingActivity matchingActivity) {
        return new MatchingActivity$$Lambda$1(matchingActivity);
    }

    public static Action1 lambdaFactory$(MatchingActivity matchingActivity) {
        return new MatchingActivity$$Lambda$1(matchingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // The cast is checked only at run time: an item that is not an InvitationBean throws
        // ClassCastException here.
        this.arg$1._lambda$getData$0((InvitationBean) obj);
    }
}
