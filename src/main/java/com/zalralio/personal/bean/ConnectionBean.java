package com.zalralio.personal.bean;

/**
 * One entry of the collections screen's list; it carries no data.
 */
public class ConnectionBean {
}
