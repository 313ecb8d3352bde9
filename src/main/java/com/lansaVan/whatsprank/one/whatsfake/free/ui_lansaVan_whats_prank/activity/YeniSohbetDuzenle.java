package com.lansaVan.whatsprank.one.whatsfake.free.ui_lansaVan_whats_prank.activity;

import android.app.Activity;

/** The conversation editor of the larger program, which the edit button opens; this code calls none of its members. */
public class YeniSohbetDuzenle extends Activity {
}
