/*
 * Tags matching outcomes: a failure, a reply to the share request, or a reply to the help request.
 */
package com.zalralio.ahelpshare.common.enums;

public enum NetResultType {
    match_fail, match_seek, match_help;
}
