/*
 * Starts YeniSohbetDuzenle with no extras when the dialog's edit button is pressed, then cancels
 * the dialog. The conversation to edit is reachable only through CurrentChat.conversation, which
 * the long press set.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import android.content.Intent;
import android.view.View;

import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.YeniSohbetDuzenle;

class EditListener implements View.OnClickListener {
    final ChatLongClickListener listener;

    EditListener(ChatLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View  e) {
        Intent intt = new Intent(this.listener.adapter.context, YeniSohbetDuzenle.class);
        this.listener.adapter.context.startActivity(intt);
        this.listener.dialog.cancel();
    }
}
