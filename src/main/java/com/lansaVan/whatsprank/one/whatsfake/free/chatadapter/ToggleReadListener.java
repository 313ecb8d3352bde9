/*
 * Flips CurrentChat.conversation between "OKUNDU" and "OKUNMADI" and restyles the pressed row to
 * match. It then saves the change through ChatDatabase, starts MainActivity and cancels the
 * dialog, reaching all of these through the long-click listener's fields.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.lansaVan.whatsprank.one.whatsfake.free.model.Conversation;
import com.lansaVan.whatsprank.one.whatsfake.free.util.CurrentChat;
import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.MainActivity;

class ToggleReadListener implements View.OnClickListener {
    final ChatLongClickListener listener;

    ToggleReadListener(ChatLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View  e) {
        Conversation c = CurrentChat.conversation;
        // Mirrors bindChat's styling so the row matches before MainActivity opens: becoming unread
        // shows the badge with green time, becoming read hides it with grey time.
        if (c.getReadStatus().toString().trim().equals("OKUNDU")) {
            this.listener.holder.unreadLayout.setVisibility(View.VISIBLE);
            this.listener.holder.timeText.setTextColor(Color.parseColor("#00D55B"));
            c.setReadStatus("OKUNMADI");
        } else {
            this.listener.holder.unreadLayout.setVisibility(View.INVISIBLE);
            this.listener.holder.timeText.setTextColor(Color.parseColor("#757575"));
            c.setReadStatus("OKUNDU");
        }

        // c is the same object the row's listener captured, so the in-memory status has already
        // changed before this database update.
        this.listener.database.updateConversation(c);
        CurrentChat.conversation = c;
        Intent i = new Intent(this.listener.adapter.context, MainActivity.class);
        this.listener.adapter.context.startActivity(i);
        this.listener.dialog.cancel();
    }
}
