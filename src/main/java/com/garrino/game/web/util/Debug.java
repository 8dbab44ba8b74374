/*
 * Writes text to logcat under tag MyPay, which JobsTest reads back, or shows it as a short toast.
 */
package com.garrino.game.web.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

// 调试输出

public class Debug {
	public static void print(String msg) {
		Log.d("MyPay", msg);
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
