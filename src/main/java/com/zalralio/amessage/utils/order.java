/*
 * Orders recent contacts by unread count, highest first; for example, counts 2 and 7 compare as 7
 * − 2 = 5, so the contact with 7 unread comes first.
 */
package com.zalralio.amessage.utils;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Comparator;

public class order implements Comparator<RecentContact>{
    @Override
    public int compare(RecentContact o1 , RecentContact o2){
        return o2.getUnreadCount()-o1.getUnreadCount();
    }
}
