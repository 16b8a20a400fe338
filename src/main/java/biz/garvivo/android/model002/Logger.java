/*
 * Builds a "[file:line]" tag from the caller's stack frame, then either writes it with the message
 * to the verbose log under the Garvivo tag or shows it as the title of an info dialog whose body
 * is the message.
 */
package biz.garvivo.android.model002;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

class Logger {
	//デバッグ用ログユーティリティ(呼び出し元ファイル名、行番号付)
	public static void log(String message){
		// Index 1 is the frame of whoever called this method, because index 0 is this method
		// itself.
		StackTraceElement ste = new Throwable().getStackTrace()[1]; 
		String msg = "";
		msg += "[";
		msg += ste.getFileName();
		msg += ":";
		msg += ste.getLineNumber();
		msg += "] ";
		msg += message;
		Log.v("Garvivo", msg);
	}

	public static void alert(Context context, String message){
		StackTraceElement ste = new Throwable().getStackTrace()[1]; 
		String title = "";
		title += "[";
		title += ste.getFileName();
		title += ":";
		title += ste.getLineNumber();
		title += "]";
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		// A null listener means OK just closes the dialog.
		alertDialogBuilder.setPositiveButton("OK",null);
		alertDialogBuilder.show();
	}
}
