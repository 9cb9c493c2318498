/*
 * A Serializable holder for one tag: its id and title, Android resource ids for its background and
 * left and right icons, and a checked flag. It has getters and setters only, with no validation.
 * Being Serializable, it can be put into an Intent or Bundle as a whole.
 */
package com.zalralio.search.view;

import java.io.Serializable;

public class Tag implements Serializable {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 2684657309332033242L;
    /**
     * 标签id
     */
    private int id;
    /**
     * 标签标题
     */
    private String title;
    /**
     * 标签背景
     */
    private int backgroundResId;
    /**
     * 标签左侧图标
     */
    private int leftDrawableResId;
    /**
     * 标签右侧图标
     */
    private int rightDrawableResId;
    /**
     * 标签是否checked
     */
    private boolean isChecked;

    /**
     * Leaves every field at its default: id and resource ids are 0, the title is null and the tag
     * is unchecked.
     */
    public Tag() {
    }

    /**
     * Sets only id and title, so the background and icon ids stay 0 and isChecked stays false
     * until their setters are called.
     */
    public Tag(int id, String title) {
        super();
        this.id = id;
        this.title = title;
    }


    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * This changes only the stored flag and does nothing to any view that shows the tag.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
