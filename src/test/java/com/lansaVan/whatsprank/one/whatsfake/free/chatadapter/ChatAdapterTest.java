/*
 * Robolectric tests that run the conversation list from end to end. Each test writes rows straight
 * into ChatDatabase with SQL and starts MainActivity. It then checks ChatAdapter's bound holders,
 * the options dialog opened by a long press, the next activity started, the saved data, and the
 * interstitial log. The database singleton is reset before every test. Work posted to the main
 * looper, such as the ad-loaded callback and image delivery, runs only when a test calls idle().
 */
package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lansaVan.whatsprank.one.whatsfake.free.R;
import com.lansaVan.whatsprank.one.whatsfake.free.model.database.ChatDatabase;
import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.MainActivity;
import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.MesajYazActivity;
import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.YeniSohbetDuzenle;
import com.lansaVan.whatsprank.one.whatsfake.free.util.CurrentChat;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {
    /**
     * These are the time-text colours for an unread and a read row, the same ones
     * ToggleReadListener sets.
     */
    private static final int GREEN = Color.parseColor("#00D55B");
    private static final int GREY = Color.parseColor("#757575");
    private final Context app = RuntimeEnvironment.getApplication();
    private ChatDatabase database;

    @Before
    public void freshDatabase() throws Exception {
        // Robolectric keeps static fields between tests: drop the last test's database instance.
        Field instance = ChatDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set takes a null target.
        instance.set(null, null);
        database = ChatDatabase.getInstance(app);
    }

    private int insert(String sql, String... args) {
        // Every value is bound as text. executeInsert returns the new rowid, which is the INTEGER
        // PRIMARY KEY id, cast to int.
        SQLiteStatement statement = database.getWritableDatabase().compileStatement(sql);
        statement.bindAllArgsAsStrings(args);
        return (int) statement.executeInsert();
    }

    private int chat(String name, String readStatus, String photo) {
        // The values go in column order (name, photo, read_status), which differs from this
        // method's parameter order.
        return insert("INSERT INTO conversations (name, photo, read_status) VALUES (?, ?, ?)", name, photo, readStatus);
    }

    /** A null text or voice record is stored as "kayityok" (none). */
    private void message(int chat, String time, String side, String text, String voice, String senderId, String delivery) {
        // sender_name is always 'Ayse', which is why the tests expect the prefix "Ayse: ". The
        // conversation id is passed as text and stored in an INTEGER-affinity column.
        insert("INSERT INTO messages (conversation_id, time, side, text, voice_record, sender_id, sender_name,"
                + " delivery_status) VALUES (?, ?, ?, ?, ?, ?, 'Ayse', ?)", "" + chat, time, side,
                text == null ? "kayityok" : text, voice == null ? "kayityok" : voice, senderId, delivery);
    }

    /**
     * Creates a conversation named Ayse with no photo, plus one "hi" message per given side at
     * 09:00 from sender 7. For example, chat("OKUNMADI", "left", "left") gives an unread chat with
     * two incoming messages.
     */
    private int chat(String readStatus, String... sides) {
        int id = chat("Ayse", readStatus, "");
        for (String side : sides) {
            message(id, "09:00", side, "hi", null, "7", "goruldu");
        }
        return id;
    }

    private static void idle() {
        // Runs everything posted to the main looper so far, such as the ad-loaded callback and
        // finished image loads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        // setup() moves the activity through create, start and resume, so the list is built and
        // laid out before the test reads rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // MainActivity sets the RecyclerView as its whole content view, so it is the first child
        // of android.R.id.content.
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ChatAdapter.ChatViewHolder row(Activity activity, int position) {
        // This returns null for a position that is not laid out, which is why some tests use
        // bound() instead.
        return (ChatAdapter.ChatViewHolder) list(activity).findViewHolderForAdapterPosition(position);
    }

    // A new holder bound by the activity's adapter, for rows that need not fit on screen.
    private static ChatAdapter.ChatViewHolder bound(Activity activity, int position) {
        ChatAdapter adapter = (ChatAdapter) list(activity).getAdapter();
        // Builds a holder with view type 0 and binds it from the adapter's current list. Tests can
        // then check rows far down the list, or a row again after settings change.
        ChatAdapter.ChatViewHolder holder = adapter.inflateViewHolder(list(activity), 0);
        adapter.bindChat(holder, position);
        return holder;
    }

    private static MaterialDialog longPress(Activity activity, int position) {
        // performLongClick returns true only if a listener handled it. The adapter's listener
        // stores CurrentChat.conversation and shows the options dialog.
        assertTrue(row(activity, position).itemView.performLongClick());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports the next
        // activity started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static int icon(ImageView view) {
        // Status icons are set as the view's background, so the test reads the resource the
        // background drawable was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsOneRowPerSavedConversation() {
        chat("Ayse", "OKUNDU", "");
        chat("Mehmet", "OKUNMADI", "");
        MainActivity activity = start();

        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Ayse", row(activity, 0).nameText.getText().toString());
        assertEquals("Mehmet", row(activity, 1).nameText.getText().toString());
    }

    @Test
    public void rowShowsNameRoundAvatarAndLastMessage() throws Exception {
        File photo = new File(app.getFilesDir(), "ayse.png");
        // A blank 80x60 PNG gives a photo that is not square, so the circular crop can be checked.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        int id = chat("Ayse", "OKUNMADI", photo.getPath());
        // The messages are incoming, then outgoing, then incoming. The last one, "Selam" at 10:05,
        // sets the preview and the time.
        message(id, "09:00", "left", "Hey", null, "7", "");
        message(id, "10:00", "right", "Hi", null, "-1", "goruldu");
        message(id, "10:05", "left", "Selam", null, "7", "");
        ChatAdapter.ChatViewHolder row = row(start(), 0);

        assertEquals("Ayse", row.nameText.getText().toString());
        // The default avatar is shown until Glide delivers the loaded photo on the main thread.
        assertEquals(R.mipmap.profil_defauld, shadowOf(row.photo.getDrawable()).getCreatedFromResId());
        assertEquals("10:05", row.timeText.getText().toString());
        assertEquals(GREEN, row.timeText.getCurrentTextColor());
        assertEquals(View.VISIBLE, row.unreadLayout.getVisibility());
        // Only the incoming messages after the last outgoing one count.
        assertEquals("1", row.unreadCount.getText().toString());
        assertEquals(View.VISIBLE, row.messageLeftLayout.getVisibility());
        assertEquals("Ayse: ", row.leftUserName.getText().toString());
        assertEquals("Selam", row.leftMessage.getText().toString());
        // Polls up to 100 times at 50 ms, about 5 s in all, idling the looper so Glide's result
        // can reach the view.
        for (int i = 0; i < 100 && !(row.photo.getDrawable() instanceof GlideDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        // The 80x60 photo is loaded cropped to a square.
        GlideDrawable avatar = (GlideDrawable) row.photo.getDrawable();
        assertEquals(avatar.getIntrinsicWidth(), avatar.getIntrinsicHeight());
    }

    @Test
    public void userLabelOnlyWhenNotLoggedIn() {
        chat("OKUNDU");
        MainActivity activity = start();
        // A fresh install has no saved login, so LoginState reports false and the label reads
        // "User".
        assertEquals("User", row(activity, 0).userLabel.getText().toString());

        // commit() writes synchronously. The row on screen is not rebound, so bound() binds a new
        // holder to read the new state.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("logged_in", true).commit();
        assertEquals("", bound(activity, 0).userLabel.getText().toString());
    }

    @Test
    public void tapOpensChatAndShowsInterstitialOnceLoaded() {
        chat("OKUNDU");
        int id = chat("OKUNDU");
        MainActivity activity = start();
        // Clears earlier logs so that only this tap's interstitial log is checked.
        ShadowLog.clear();

        // This taps the second row, whose conversation id the next line expects in CurrentChat.
        row(activity, 1).itemView.performClick();

        assertEquals(id, CurrentChat.conversation.getId());
        assertEquals(MesajYazActivity.class.getName(), started(activity));
        // The ad's load finishes in a posted Runnable, so nothing is shown until the looper runs.
        assertTrue(ShadowLog.getLogsForTag("Interstitial").isEmpty());
        idle();
        // After idling, the load listener fires and the ad is shown with the unit id taken from
        // the string resource.
        assertEquals("shown: " + app.getString(R.string.interstitial_full_screen),
                ShadowLog.getLogsForTag("Interstitial").get(0).msg);
    }

    @Test
    public void longPressOpensOptionsDialog() {
        int id = chat("OKUNDU");
        MaterialDialog dialog = longPress(start(), 0);

        assertEquals(id, CurrentChat.conversation.getId());
        assertTrue(dialog.isShowing());
        assertEquals("Options", dialog.getTitleView().getText().toString());
        assertEquals("DELETE", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("EDIT", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        assertEquals("Mark as unread", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());
    }

    @Test
    public void readToggleUpdatesRowSavesAndReopensList() {
        // An unread chat with two incoming messages, so its unread badge starts out visible and
        // green.
        chat("OKUNMADI", "left", "left");
        MainActivity activity = start();
        ChatAdapter.ChatViewHolder row = row(activity, 0);

        MaterialDialog dialog = longPress(activity, 0);
        // The neutral button's label follows the current status: "Mark as read" for an unread
        // chat.
        assertEquals("Mark as read", dialog.getActionButton(DialogAction.NEUTRAL).getText().toString());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        // The holder already on screen is changed at once, before the list is started again.
        assertEquals(View.INVISIBLE, row.unreadLayout.getVisibility());
        assertEquals(GREY, row.timeText.getCurrentTextColor());
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), started(activity));
        // A fresh MainActivity reads the conversation from the database, which shows the new
        // status was saved.
        ChatAdapter.ChatViewHolder reopened = row(start(), 0);
        assertEquals(View.INVISIBLE, reopened.unreadLayout.getVisibility());
        assertEquals(GREY, reopened.timeText.getCurrentTextColor());

        // Toggling the same row again turns it back to unread, both in the view and in the stored
        // row.
        longPress(activity, 0).getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(View.VISIBLE, row.unreadLayout.getVisibility());
        assertEquals(GREEN, row.timeText.getCurrentTextColor());
        assertEquals("OKUNMADI", database.getConversations().get(0).getReadStatus());
    }

    @Test
    public void editOpensEditorAndClosesDialog() {
        chat("OKUNDU");
        MainActivity activity = start();
        MaterialDialog dialog = longPress(activity, 0);

        // The negative button is EDIT.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();

        assertEquals(YeniSohbetDuzenle.class.getName(), started(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteRemovesConversationWithItsMessages() {
        // Conversations are listed by id, so the first one inserted is at position 0, the row that
        // is long-pressed.
        int deleted = chat("OKUNDU", "left", "right");
        int kept = chat("OKUNDU", "left", "right");
        MainActivity activity = start();
        MaterialDialog dialog = longPress(activity, 0);

        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(1, database.getConversations().size());
        assertEquals(kept, database.getConversations().get(0).getId());
        // The messages are gone because DeleteListener passes withMessages = true.
        assertTrue(database.getMessages(deleted).isEmpty());
        assertEquals(MainActivity.class.getName(), started(activity));
        assertFalse(dialog.isShowing());
    }

    private void chatEndingWith(String side, String text, String voice, String delivery) {
        // The chat starts with one incoming message, so the given message at 09:01 is the last of
        // two.
        message(chat("OKUNDU", "left"), "09:01", side, text, voice, "7", delivery);
    }

    @Test
    public void previewFitsLastMessage() {
        // This creates six chats, one each for left text, left photo, left voice, right text,
        // right photo and right voice. A message with neither text nor voice is expected to
        // preview as a photo.
        for (String side : new String[] {"left", "right"}) {
            chatEndingWith(side, "Hi", null, "");
            chatEndingWith(side, null, null, "");
            chatEndingWith(side, null, "rec.3gp", "");
        }
        // The seventh chat holds a single message, and for it only the typing layout is expected.
        chat("OKUNDU", "left");
        MainActivity activity = start();
        ChatAdapter.ChatViewHolder row = bound(activity, 0);

        // The same holder is rebound seven times, so each bind must hide the other six preview
        // layouts, not only show its own.
        for (int i = 0; i < 7; i++) {
            ((ChatAdapter) list(activity).getAdapter()).bindChat(row, i);
            View[] previews = {row.messageLeftLayout, row.photoLeftLayout, row.voiceLeftLayout, row.messageRightLayout,
                    row.photoRightLayout, row.voiceRightLayout, row.typingLayout};
            for (int j = 0; j < 7; j++) {
                assertEquals(i + "," + j, i == j ? View.VISIBLE : View.GONE, previews[j].getVisibility());
            }
        }
        // Recycled for a row with one message: no time, count or sender left over.
        assertEquals("", row.timeText.getText().toString() + row.unreadCount.getText() + row.leftUserName.getText());
    }

    @Test
    public void senderPrefixExceptIdsMinusOneAndMinusTwo() {
        // Two chats whose last message is incoming after an outgoing one, from sender ids -1 and
        // -2, for which no name prefix is expected.
        message(chat("OKUNDU", "right"), "09:01", "left", "Hi", null, "-1", "");
        message(chat("OKUNDU", "right"), "09:01", "left", "Hi", null, "-2", "");
        // Photo and voice previews show the sender in their own name views, so each is checked
        // separately.
        chatEndingWith("left", null, null, "");
        chatEndingWith("left", null, "rec.3gp", "");
        MainActivity activity = start();

        assertEquals("", bound(activity, 0).leftUserName.getText().toString());
        assertEquals("", bound(activity, 1).leftUserName.getText().toString());
        assertEquals("Ayse: ", bound(activity, 2).photoLeftUserName.getText().toString());
        assertEquals("Ayse: ", bound(activity, 3).voiceLeftUserName.getText().toString());
    }

    @Test
    public void deliveryIconByStatus() {
        // The status strings map to icons. " goruldu ", with spaces, is still expected to get
        // goruldu_icon, and any other value, such as bekliyor, gets gorulmedi_icon_gri.
        chatEndingWith("right", "Hi", null, "goruldu");
        chatEndingWith("right", "Hi", null, "gonderildi");
        chatEndingWith("right", "Hi", null, "bekliyor");
        chatEndingWith("right", null, null, " goruldu ");
        chatEndingWith("right", null, "rec.3gp", "gonderildi");
        MainActivity activity = start();

        assertEquals(R.mipmap.goruldu_icon, icon(bound(activity, 0).messageStatusIcon));
        assertEquals(R.mipmap.gonderildi_icon, icon(bound(activity, 1).messageStatusIcon));
        assertEquals(R.mipmap.gorulmedi_icon_gri, icon(bound(activity, 2).messageStatusIcon));
        // Photo and voice previews each set their own status icon view.
        assertEquals(R.mipmap.goruldu_icon, icon(bound(activity, 3).photoStatusIcon));
        assertEquals(R.mipmap.gonderildi_icon, icon(bound(activity, 4).voiceStatusIcon));
    }
}
