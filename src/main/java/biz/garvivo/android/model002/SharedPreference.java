/*
 * Reads and writes boolean settings in one private preferences file named "setting", so every
 * caller sees the same values.
 */
package biz.garvivo.android.model002;

import android.content.Context;
import android.content.SharedPreferences;

//設定値の読み書き
class SharedPreference {
	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * Returns defValue when the key was never written.
	 */
	public static boolean read(Context context, String key, boolean defValue) {
		return get(context).getBoolean(key, defValue);
	}

	public static void write(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}
}
