/*
 * Fills a RecyclerView with one row per Conversation in chatList, each inflated from the
 * sohbetler_card layout into a ChatViewHolder. bindChat loads that conversation's messages from
 * ChatDatabase and derives the row's time, the trailing count of incoming messages and a preview
 * of the last message, then loads the photo with Glide. A click stores the row's conversation in
 * the static CurrentChat.conversation, starts MesajYazActivity and sets up interstitialAd. A long
 * click hands the row to ChatLongClickListener, whose dialog buttons reach back into this
 * adapter's context and readStatusText.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.chatadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.lansaVan.whatsprank.one.whatsfake.free.R;
import com.lansaVan.whatsprank.one.whatsfake.free.model.Conversation;
import com.lansaVan.whatsprank.one.whatsfake.free.model.LoginState;
import com.lansaVan.whatsprank.one.whatsfake.free.model.Message;
import com.lansaVan.whatsprank.one.whatsfake.free.model.database.ChatDatabase;
import com.lansaVan.whatsprank.one.whatsfake.free.util.AvatarTransform;
import com.lansaVan.whatsprank.one.whatsfake.free.util.CurrentChat;
import com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity.MesajYazActivity;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Assigned only inside a row's click handler, so it is null until the first click, and each
     * click replaces it with a new instance.
     */
    g interstitialAd;
    /**
     * getItemCount and bindChat index this list directly, so the row count and positions follow
     * whatever list the constructor received.
     */
    private List<Conversation> chatList = null;
    /**
     * Also used by ChatLongClickListener and its button listeners to build the dialog, get
     * ChatDatabase and start activities.
     */
    Context context;

    public static String firstEncodedValue = "qnIbHT9pjHAa2H";
    public static String secondEncodedValue = "lBFBxGbc/onAKnZzduJ";

    public ChatAdapter(Context context, List<Conversation> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    /**
     * Returns R.string.read when the trimmed argument equals "OKUNDU" and R.string.unread for any
     * other value. A null argument throws NullPointerException. ChatLongClickListener passes the
     * already toggled status, so the label names the state the button would switch to.
     */
    String readStatusText(String readStatus) {
        String readStatusText;

        if (readStatus.toString().trim().equals("OKUNDU")) {
            readStatusText = context.getResources().getString(R.string.read);
        } else {
            readStatusText = context.getResources().getString(R.string.unread);
        }

        return readStatusText;
    }

    /**
     * Calls b() only when a() returns true. Its one caller is the callback registered in the click
     * handler right after interstitialAd is assigned, so the field is set whenever this runs.
     */
    private void showAdIfLoaded() {
        if (interstitialAd.a()) {
            interstitialAd.b();
        }
    }


    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only factory and it creates only
        // ChatViewHolder instances.
        bindChat((ChatViewHolder) holder, position);
    }

    /**
     * Caches a row's views once per inflation so binding does no lookups. The typing layout and
     * the six left/right layouts are alternative previews, and bindChat makes exactly one of them
     * visible per bind.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout typingLayout;
        public RelativeLayout photoLeftLayout;
        public RelativeLayout photoRightLayout;
        public RelativeLayout messageLeftLayout;
        public RelativeLayout messageRightLayout;
        public RelativeLayout voiceLeftLayout;
        public RelativeLayout voiceRightLayout;

        public TextView photoLeftUserName;
        public TextView voiceLeftUserName;
        public TextView leftUserName;
        public EmojiconTextView leftMessage;

        public EmojiconTextView rightMessage;
        public ImageView photoStatusIcon;
        public ImageView voiceStatusIcon;
        public ImageView messageStatusIcon;

        public TextView nameText;
        public ImageView photo;
        public TextView timeText;
        public TextView unreadCount;
        public RelativeLayout unreadLayout;
        public TextView userLabel;

        public ChatViewHolder(View itemView) {
            super(itemView);

            // IDs come from R.layout.sohbetler_card. An ID missing from that layout leaves its
            // field null, and the failure only shows up when bindChat uses that field.
            nameText = itemView.findViewById(R.id.txt_isim);
            photo = itemView.findViewById(R.id.img_fotograf);
            timeText = itemView.findViewById(R.id.txt_saat);
            unreadCount = itemView.findViewById(R.id.txt_okunmadi_sayisi);
            unreadLayout = itemView.findViewById(R.id.rl_sohbet_okunmadi);
            userLabel = itemView.findViewById(R.id.txt_kullanici);

            typingLayout = itemView.findViewById(R.id.rl_txt_mesajyok_yaziyor);
            photoLeftLayout = itemView.findViewById(R.id.rl_txt_sohbet_fotograf_left);
            photoRightLayout = itemView.findViewById(R.id.rl_txt_sohbet_fotograf_right);
            messageLeftLayout = itemView.findViewById(R.id.rl_txt_sohbet_mesaj_left);
            messageRightLayout = itemView.findViewById(R.id.rl_txt_sohbet_mesaj_right);
            voiceLeftLayout = itemView.findViewById(R.id.rl_txt_sohbet_seskayit_left);
            voiceRightLayout = itemView.findViewById(R.id.rl_txt_sohbet_seskayit_right);
            leftUserName = itemView.findViewById(R.id.txt_sohbet_mesaj_mesaj_left_user_name);
            photoLeftUserName = itemView.findViewById(R.id.txt_sohbet_mesaj_foto_left_user_name);
            voiceLeftUserName = itemView.findViewById(R.id.txt_sohbet_mesaj_mic_left_user_name);
            leftMessage = itemView.findViewById(R.id.txt_sohbet_mesaj_mesaj_left);

            rightMessage = itemView.findViewById(R.id.txt_sohbet_mesaj_mesaj_right);
            voiceStatusIcon = itemView.findViewById(R.id.img_iletilme_durumu_yaz_txt_seskayit_right);
            messageStatusIcon = itemView.findViewById(R.id.img_iletilme_durumu_yaz_txt_mesaj_right);
            photoStatusIcon = itemView.findViewById(R.id.img_iletilme_durumu_yaz_txt_fotograf_right);
        }
    }

    public void bindChat(final ChatViewHolder holder, int position) {

        final Conversation conversation = chatList.get(position);

        // The list's order matters: the last element is the message used for the time and the
        // preview, and the unread counter walks the list from front to back.
        List<Message> messages = ChatDatabase.getInstance(context).getMessages(conversation.getId());

        if (conversation != null) {
            // A trimmed "OKUNDU" counts as read: the badge is hidden with INVISIBLE, which keeps
            // its space, and the time turns grey. Any other value shows the badge and makes the
            // time green.
            if(conversation.getReadStatus().toString().trim().equals("OKUNDU")) {
                holder.unreadLayout.setVisibility(View.INVISIBLE);
                holder.timeText.setTextColor(Color.parseColor("#757575"));
            } else {
                holder.unreadLayout.setVisibility(View.VISIBLE);
                holder.timeText.setTextColor(Color.parseColor("#00D55B"));
            }
        }

        // Sets the fixed text "User" only when LoginState reports no login. Otherwise userLabel is
        // not touched here.
        if (!new LoginState().isLoggedIn(context)) {
            holder.userLabel.setText("User");
        }

        // Clears what a recycled holder showed for another row.
        for (View preview : new View[] {holder.typingLayout, holder.photoLeftLayout, holder.photoRightLayout,
                holder.voiceLeftLayout, holder.voiceRightLayout, holder.messageLeftLayout, holder.messageRightLayout}) {
            preview.setVisibility(View.GONE);
        }
        // Texts are blanked for the same reason, since each later branch fills only some of them.
        for (TextView text : new TextView[] {holder.timeText, holder.unreadCount, holder.photoLeftUserName,
                holder.voiceLeftUserName, holder.leftUserName}) {
            text.setText("");
        }

        // With fewer than two messages, including an empty list, only the typing layout is shown
        // and the time and count stay blank. A conversation with exactly one message therefore
        // gets no preview.
        if(messages.size() >= 2) {
            holder.timeText.setText(messages.get(messages.size() - 1).getTime());

            // counts the trailing run of incoming messages
            int counter = 0;
            // Example: sides left, right, left, left give counter values 1, 0, 1, 2, so the badge
            // shows 2. A list ending with a right message shows 0.
            for(Message message: messages) {
                if(message.getSide().toString().trim().equals("left"))
                    counter++;
                else
                    counter = 0;
            }
            holder.unreadCount.setText("" + counter);

            // The sentinel "kayityok" picks the preview kind. If the text is present, the text
            // preview is used. If the text is "kayityok" but a voice record exists, the voice
            // preview is used. If both are "kayityok", the photo preview is used. Each kind then
            // splits on side: left shows the sender name and right shows a delivery icon.
            if(messages.get(messages.size() - 1).getText().toString().trim().equals("kayityok")) {
                if(messages.get(messages.size() - 1).getVoiceRecord().toString().trim().equals("kayityok")) {
                    if (messages.get(messages.size() - 1).getSide().toString().equals("left")) {
                        holder.photoLeftLayout.setVisibility(View.VISIBLE);
                        // Sender ids "-2" and "-1" get no prefix. Any other id has its sender name
                        // followed by ": " written before the preview.
                        if( !messages.get(messages.size() - 1).getSenderId().toString().equals("-2") && !messages.get(messages.size() - 1).getSenderId().toString().equals("-1")) {
                            holder.photoLeftUserName.setText(messages.get(messages.size() - 1).getSenderName().toString() + ": ");
                        }
                    }
                    else {
                        holder.photoRightLayout.setVisibility(View.VISIBLE);
                        // A trimmed "goruldu" or "gonderildi" each picks its own icon, and any
                        // other status falls back to the grey icon. The voice and text branches
                        // repeat the same three-way choice.
                        if(messages.get(messages.size() - 1).getDeliveryStatus().toString().trim().equals("goruldu")) {
                            holder.photoStatusIcon.setBackgroundResource(R.mipmap.goruldu_icon);
                        } else if(messages.get(messages.size() - 1).getDeliveryStatus().toString().trim().equals("gonderildi")) {
                            holder.photoStatusIcon.setBackgroundResource(R.mipmap.gonderildi_icon);
                        } else {
                            holder.photoStatusIcon.setBackgroundResource(R.mipmap.gorulmedi_icon_gri);
                        }
                    }
                }
                else {
                    if (messages.get(messages.size() - 1).getSide().toString().equals("left")) {
                        holder.voiceLeftLayout.setVisibility(View.VISIBLE);
                        if( !messages.get(messages.size() - 1).getSenderId().toString().equals("-2") && !messages.get(messages.size() - 1).getSenderId().toString().equals("-1")) {
                            holder.voiceLeftUserName.setText(messages.get(messages.size() - 1).getSenderName().toString() + ": ");
                        }
                    } else {
                        holder.voiceRightLayout.setVisibility(View.VISIBLE);
                        if(messages.get(messages.size() - 1).getDeliveryStatus().toString().trim().equals("goruldu")) {
                            holder.voiceStatusIcon.setBackgroundResource(R.mipmap.goruldu_icon);
                        } else if(messages.get(messages.size() - 1).getDeliveryStatus().toString().trim().equals("gonderildi")) {
                            holder.voiceStatusIcon.setBackgroundResource(R.mipmap.gonderildi_icon);
                        } else {
                            holder.voiceStatusIcon.setBackgroundResource(R.mipmap.gorulmedi_icon_gri);
                        }
                    }
                }

            } else {
                if(messages.get(messages.size() - 1).getSide().toString().equals("left")) {
                    holder.messageLeftLayout.setVisibility(View.VISIBLE);
                    // Only the text branch also writes the message body into the preview; the
                    // photo and voice branches show a fixed layout plus name or icon.
                    holder.leftMessage.setText(messages.get(messages.size() - 1).getText().toString());
                    if( !messages.get(messages.size() - 1).getSenderId().toString().equals("-2") && !messages.get(messages.size() - 1).getSenderId().toString().equals("-1")) {
                        holder.leftUserName.setText(messages.get(messages.size() - 1).getSenderName().toString() + ": ");
                    }
                }
                else {
                    holder.messageRightLayout.setVisibility(View.VISIBLE);
                    holder.rightMessage.setText(messages.get(messages.size() - 1).getText().toString());
                    if(messages.get(messages.size() - 1).getDeliveryStatus().toString().trim().equals("goruldu")) {
                        holder.messageStatusIcon.setBackgroundResource(R.mipmap.goruldu_icon);
                    } else if(messages.get(messages.size() - 1).getDeliveryStatus().toString().trim().equals("gonderildi")) {
                        holder.messageStatusIcon.setBackgroundResource(R.mipmap.gonderildi_icon);
                    } else {
                        holder.messageStatusIcon.setBackgroundResource(R.mipmap.gorulmedi_icon_gri);
                    }
                }
            }
        } else {
            holder.typingLayout.setVisibility(View.VISIBLE);
        }
        // Name and photo are set for every row, whatever its message count.
        holder.nameText.setText(conversation.getName());

        // While loading, Glide shows profil_defauld and skips the fade animation. It first loads a
        // half-size thumbnail, passes the image through AvatarTransform, and caches both the
        // source and the transformed result on disk.
        Glide.with(context).load(conversation.getPhoto()).placeholder(R.mipmap.profil_defauld).dontAnimate().thumbnail(0.5f).bitmapTransform(new AvatarTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.photo);
        // The handler captures this bind's final conversation rather than the position. A later
        // rebind of the holder installs a new handler, so a stale one never points at another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent carries no extras, so this static field is the only thing here that
                // passes the chosen conversation on. It must be set before startActivity.
                CurrentChat.conversation = conversation;
                Intent intent = new Intent(context.getApplicationContext(), MesajYazActivity.class);

                context.startActivity(intent);


                // Built after startActivity, one fresh instance per click, stored in the field
                // that showAdIfLoaded reads.
                interstitialAd = new g(context);
                interstitialAd.a(context.getString(R.string.interstitial_full_screen));
                c_2 adRequest = new c_2.a_2().a();
                interstitialAd.a(adRequest);
                // The callback's a() calls showAdIfLoaded. That method reads the field rather than
                // the local instance, so after a second quick click it checks the newer instance.
                interstitialAd.a( new com.google.android.gms.ads.a_2() {
                    @Override

                    public void a() {
                        showAdIfLoaded();
                    }
                });
            }
        });
        // A new listener is created on every bind, holding this adapter plus the row's
        // conversation and holder, so dialog actions affect the row that was pressed.
        holder.itemView.setOnLongClickListener(new ChatLongClickListener(this, conversation, holder));
    }
    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    public ChatViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sohbetler_card, parent, false);
        return new ChatViewHolder(itemView);
    }
}
