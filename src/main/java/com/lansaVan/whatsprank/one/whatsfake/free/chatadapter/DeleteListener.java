/*
 * Deletes the conversation held in CurrentChat.conversation when the dialog's delete button is
 * pressed, then starts MainActivity and cancels the dialog through the long-click listener it was
 * given.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import android.content.Intent;
import android.view.View;

import com.lansaVan.whatsprank.one.whatsfake.free.util.CurrentChat;
import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.MainActivity;

class DeleteListener implements View.OnClickListener {
    final ChatLongClickListener listener;

    DeleteListener(ChatLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View  e) {
        // The adapter's list is not changed here; starting MainActivity is what gets the row list
        // shown again after the delete.
        this.listener.database.deleteConversation(CurrentChat.conversation, true);
        Intent in = new Intent(this.listener.adapter.context, MainActivity.class);
        this.listener.adapter.context.startActivity(in);
        this.listener.dialog.cancel();
    }
}
