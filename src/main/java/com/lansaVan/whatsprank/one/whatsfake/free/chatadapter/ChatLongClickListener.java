package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.b;
import com.afollestad.materialdialogs.f;
import com.lansaVan.whatsprank.one.whatsfake.free.R;
import com.lansaVan.whatsprank.one.whatsfake.free.model.Conversation;
import com.lansaVan.whatsprank.one.whatsfake.free.model.database.ChatDatabase;
import com.lansaVan.whatsprank.one.whatsfake.free.util.CurrentChat;

/**
 * Builds the long-press options dialog for one conversation. Its three button listeners act on
 * CurrentChat.conversation rather than on this.conversation.
 */
class ChatLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    ChatDatabase database;
    final Conversation conversation;
    f dialog;
    final ChatAdapter.ChatViewHolder holder;

    ChatLongClickListener(ChatAdapter adapter, Conversation conversation, ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.holder = holder;
        database = ChatDatabase.getInstance(this.adapter.context);
    }

    @Override
    public boolean onLongClick(View view) {
        // This must be assigned before the dialog opens, because every button listener reads the
        // static field.
        CurrentChat.conversation = this.conversation;
        String readStatus = this.conversation.getReadStatus();
        System.out.println("isi" + CurrentChat.conversation);
        // This flip is local and only chooses the button label. For example, a read conversation
        // offers the unread label. Nothing is saved here.
        if (readStatus.toString().trim().equals("OKUNDU")) {
            readStatus = "OKUNMADI";
        } else {
            readStatus = "OKUNDU";
        }

        this.dialog = new f.a_2(this.adapter.context).a(this.adapter.context.getResources().getString(R.string.options) + "").b(this.adapter.context.getResources().getString(R.string.delete_big) + "").d(this.adapter.context.getResources().getString(R.string.edit).toUpperCase() + "").c(this.adapter.readStatusText(readStatus) + "").c(Color.parseColor("#005048")).b(Color.parseColor("#005048")).d(Color.parseColor("#005048")).a(Color.parseColor("#006257")).c();
        // The toggle, edit and delete listeners each close this dialog themselves after acting.
        this.dialog.a(b.NEUTRAL).setOnClickListener(new ChatLongClickListener$ToggleReadListener(this));
        this.dialog.a(b.NEGATIVE).setOnClickListener(new ChatLongClickListener$EditListener(this));
        this.dialog.a(b.POSITIVE).setOnClickListener(new ChatLongClickListener$DeleteListener(this));

        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
