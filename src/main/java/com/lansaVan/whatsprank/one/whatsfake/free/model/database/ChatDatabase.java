/*
 * Stores conversations and their messages in two tables. Messages are linked to their conversation
 * by messages.conversation_id, with no foreign key, so only the code keeps that link. getInstance
 * lazily creates one shared helper from the application context. The read methods build model
 * objects from cursor columns by position, and the write methods find rows by conversation id.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lansaVan.whatsprank.one.whatsfake.free.model.Conversation;
import com.lansaVan.whatsprank.one.whatsfake.free.model.Message;

import java.util.ArrayList;
import java.util.List;

/** The app's SQLite database of conversations and their messages. */
public class ChatDatabase extends SQLiteOpenHelper {
    /**
     * The one shared helper. ChatAdapterTest clears this field by reflection so that each test
     * builds a new helper.
     */
    private static ChatDatabase instance;

    private ChatDatabase(Context context) {
        // This is schema version 1. SQLiteOpenHelper calls onCreate only when chats.db does not
        // exist yet.
        super(context, "chats.db", null, 1);
    }

    public static synchronized ChatDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the long-lived singleton does not keep an
            // Activity alive.
            instance = new ChatDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite does not reuse the id of a deleted conversation for a new
        // one.
        db.execSQL("CREATE TABLE conversations (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " photo TEXT, read_status TEXT)");
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, conversation_id INTEGER,"
                + " time TEXT, side TEXT, text TEXT, voice_record TEXT, sender_id TEXT, sender_name TEXT,"
                + " delivery_status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Conversation> getConversations() {
        List<Conversation> conversations = new ArrayList<>();
        // Columns 0 to 3 are read by index, so the SELECT list must stay in the constructor's
        // order. The try-with-resources block closes the cursor even if a read throws, and an
        // empty table gives an empty list.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT id, name, photo, read_status FROM conversations ORDER BY id", null)) {
            while (c.moveToNext()) {
                conversations.add(new Conversation(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return conversations;
    }

    /** The conversation's messages in the order they were written. */
    public List<Message> getMessages(int conversationId) {
        List<Message> messages = new ArrayList<>();
        // The id is bound as a text parameter, and ORDER BY id returns the messages in insertion
        // order. An unknown conversation id gives an empty list.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT time, side, text, voice_record, sender_id,"
                + " sender_name, delivery_status FROM messages WHERE conversation_id = ? ORDER BY id",
                new String[] {String.valueOf(conversationId)})) {
            while (c.moveToNext()) {
                messages.add(new Message(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return messages;
    }

    public void updateConversation(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put("name", conversation.getName());
        values.put("photo", conversation.getPhoto());
        values.put("read_status", conversation.getReadStatus());
        // All fields except id are rewritten. If no row has this id, nothing is changed and no row
        // is inserted.
        getWritableDatabase().update("conversations", values, "id = ?",
                new String[] {String.valueOf(conversation.getId())});
    }

    public void deleteConversation(Conversation conversation, boolean withMessages) {
        String[] id = {String.valueOf(conversation.getId())};
        SQLiteDatabase db = getWritableDatabase();
        db.delete("conversations", "id = ?", id);
        // When withMessages is false, the conversation's messages stay in the messages table under
        // the removed id.
        if (withMessages) {
            db.delete("messages", "conversation_id = ?", id);
        }
    }
}
