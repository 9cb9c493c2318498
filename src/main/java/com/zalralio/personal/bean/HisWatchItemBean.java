package com.zalralio.personal.bean;

/**
 * This class has no fields or methods, so an instance carries no data.
 */
public class HisWatchItemBean {
}
