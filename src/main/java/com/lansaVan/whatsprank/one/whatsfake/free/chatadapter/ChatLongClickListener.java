/*
 * Handles a long press on a chat row by showing an options dialog with three buttons: POSITIVE
 * goes to DeleteListener, NEGATIVE to EditListener and NEUTRAL to ToggleReadListener. Those
 * listeners read adapter, database, dialog and holder straight from this object's package-private
 * fields. They act on the static CurrentChat.conversation, which onLongClick sets to this row's
 * conversation before the dialog opens.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lansaVan.whatsprank.one.whatsfake.free.R;
import com.lansaVan.whatsprank.one.whatsfake.free.model.Conversation;
import com.lansaVan.whatsprank.one.whatsfake.free.model.database.ChatDatabase;
import com.lansaVan.whatsprank.one.whatsfake.free.util.CurrentChat;

class ChatLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    ChatDatabase database;
    final Conversation conversation;
    /**
     * Replaced on each long press and cancelled by whichever button listener runs.
     */
    MaterialDialog dialog;
    final ChatAdapter.ChatViewHolder holder;

    ChatLongClickListener(ChatAdapter adapter, Conversation conversation, ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.conversation = conversation;
        this.holder = holder;
        // Obtained once, from the adapter's context, when the listener is built for a bind.
        database = ChatDatabase.getInstance(this.adapter.context);
    }

    @Override
    public boolean onLongClick(View view) {
        CurrentChat.conversation = this.conversation;
        String readStatus = this.conversation.getReadStatus();
        System.out.println("isi" + CurrentChat.conversation);
        // The local value is flipped so the neutral button names the opposite state: a read
        // conversation offers unread, and the reverse.
        if (readStatus.toString().trim().equals("OKUNDU")) {
            readStatus = "OKUNMADI";
        } else {
            readStatus = "OKUNDU";
        }

        this.dialog = new MaterialDialog.Builder(this.adapter.context).title(this.adapter.context.getResources().getString(R.string.options)).positiveText(this.adapter.context.getResources().getString(R.string.delete_big)).negativeText(this.adapter.context.getResources().getString(R.string.edit).toUpperCase()).neutralText(this.adapter.readStatusText(readStatus)).neutralColor(Color.parseColor("#005048")).positiveColor(Color.parseColor("#005048")).negativeColor(Color.parseColor("#005048")).titleColor(Color.parseColor("#006257")).show();
        // Buttons are wired after show() so getActionButton returns the created buttons. Each
        // listener cancels the dialog itself after acting.
        this.dialog.getActionButton(DialogAction.NEUTRAL).setOnClickListener(new ToggleReadListener(this));
        this.dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new EditListener(this));
        this.dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new DeleteListener(this));

        // Returning true consumes the press, so the row's click handler does not also run.
        return true;
    }
}
