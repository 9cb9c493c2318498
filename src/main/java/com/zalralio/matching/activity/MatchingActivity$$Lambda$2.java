/*
 * RxJava Action1 bound to one MatchingActivity, built through lambdaFactory$, that routes each
 * value it receives to that activity's loadError.
 */
package com.zalralio.matching.activity;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

final class MatchingActivity$$Lambda$2 implements Action1 {
    private final MatchingActivity arg$1;

    private MatchingActivity$$Lambda$2(MatchingActivity matchingActivity) {
        this.arg$1 = matchingActivity;
    }

    private static Action1 get$Lambda(MatchingActivity matchingActivity) {
        return new MatchingActivity$$Lambda$2(matchingActivity);
    }

    public static Action1 lambdaFactory$(MatchingActivity matchingActivity) {
        return new MatchingActivity$$Lambda$2(matchingActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object obj) {
        // Expects a Throwable; anything else fails the cast with ClassCastException before
        // loadError runs.
        this.arg$1.loadError((Throwable) obj);
    }
}
