package com.zalralio.personal.bean;

/**
 * One entry of a user's answers list; it carries no data.
 */
public class HisCollectItemBean {
}
