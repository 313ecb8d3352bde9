/*
 * Holds one message row as ChatDatabase.getMessages reads it. Every field is a String set once in
 * the constructor and has no setter, so changing a message means building a new object.
 */
package com.lansaVan.whatsprank.one.whatsfake.free.model;

/**
 * One message of a conversation. The side is "left" (incoming) or "right" (outgoing); a text or
 * voice record of "kayityok" means none.
 */
public class Message {
    private final String time;
    private final String side;
    private final String text;
    private final String voiceRecord;
    private final String senderId;
    private final String senderName;
    private final String deliveryStatus;

    /**
     * The parameter order matches the column order of the getMessages query: time, side, text,
     * voice_record, sender_id, sender_name, delivery_status. Every argument is a String, so
     * swapping two of them still compiles but mislabels the message.
     */
    public Message(String time, String side, String text, String voiceRecord, String senderId,
                   String senderName, String deliveryStatus) {
        this.time = time;
        this.side = side;
        this.text = text;
        this.voiceRecord = voiceRecord;
        this.senderId = senderId;
        this.senderName = senderName;
        this.deliveryStatus = deliveryStatus;
    }

    public String getTime() {
        return time;
    }

    public String getSide() {
        return side;
    }

    public String getText() {
        return text;
    }

    public String getVoiceRecord() {
        return voiceRecord;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }
}
