/*
 * Callbacks a mask list view implements: show a message, cancel a contact's mask button.
 */
package com.zalralio.avchat.adapter;

import com.zalralio.amessage.utils.database.ContactManagerModel;

public interface IMaskAdapterView {
    void showMsg(String msg);

    void cancelMaskButton(ContactManagerModel contactManagerModel);
}
