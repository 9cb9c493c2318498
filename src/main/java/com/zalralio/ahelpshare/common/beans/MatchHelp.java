package com.zalralio.ahelpshare.common.beans;

/**
 * Gson reply of matchSeekHelp. It has the same shape as the matchShare reply (isMatch, the matched
 * user, their tags).
 */
public class MatchHelp extends MatchShare {
}
