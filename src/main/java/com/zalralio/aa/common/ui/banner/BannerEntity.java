/*
 * Holds one banner item's image, title and link as public strings.
 */
package com.zalralio.aa.common.ui.banner;

public class BannerEntity {
    public String img;
    public String title;
    public String link;
}
