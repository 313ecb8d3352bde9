package com.lansaVan.whatsprank.one.whatsfake.free.util;

import com.lansaVan.whatsprank.one.whatsfake.free.model.Conversation;

/** The conversation in play, handed from the list to the screen or dialog button that acts on it. */
public class CurrentChat {
    public static Conversation conversation;
}
