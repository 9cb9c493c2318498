package com.zalralio.friend.bean;

/**
 * Element type of the contact list that ContactActivity keeps; the rows themselves come from
 * NotRegistedContactBean.
 */
public class ContactListBean {
}
