/*
 * Declares four no-argument callbacks for user actions on a view.
 */
package com.zalralio.matching.view;

public interface OtherClickListener {
    void delete();

    void clickDown();

    void clickCollected();

    void clickReport();
}
