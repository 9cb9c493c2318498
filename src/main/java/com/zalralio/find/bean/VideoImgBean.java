/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalralio.find.bean;

public class VideoImgBean {
}
