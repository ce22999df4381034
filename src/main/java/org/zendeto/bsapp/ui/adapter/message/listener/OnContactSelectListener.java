/*
 * Callback handed the PrivateMsgItem chosen as a contact.
 */
package org.zendeto.bsapp.ui.adapter.message.listener;

import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;

public interface OnContactSelectListener {

  void onContactSelect(PrivateMsgItem contactItem);

}
