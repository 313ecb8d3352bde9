package com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity;

import android.app.Activity;

/** The message screen of the larger program, which a row click opens; this code calls none of its members. */
public class MesajYazActivity extends Activity {
}
