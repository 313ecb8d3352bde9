package com.lansaVan.whatsprank.one.whatsfake.free.model;

import android.content.Context;

/** Whether the user is logged in, as saved in the app's settings. A fresh install is not. */
public class LoginState {
    public boolean isLoggedIn(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("logged_in", false);
    }
}
