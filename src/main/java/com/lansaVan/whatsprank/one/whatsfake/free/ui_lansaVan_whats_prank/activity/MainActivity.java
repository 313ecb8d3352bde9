/*
 * Builds the launcher screen in code: a vertical RecyclerView whose ChatAdapter is given the saved
 * conversations.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lansaVan.whatsprank.one.whatsfake.free.chatadapter.ChatAdapter;
import com.lansaVan.whatsprank.one.whatsfake.free.model.database.ChatDatabase;

/** The launcher: the conversations saved in ChatDatabase. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The conversations are read only here in onCreate. Other screens show changes by starting
        // this activity again, not by notifying the adapter.
        list.setAdapter(new ChatAdapter(this, ChatDatabase.getInstance(this).getConversations()));
        setContentView(list);
    }
}
