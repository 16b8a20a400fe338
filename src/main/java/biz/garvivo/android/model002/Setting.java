/*
 * Settings screen with one checkbox that shows and stores the isAuto flag, which reads as true
 * until it is first written.
 */
package biz.garvivo.android.model002;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

//設定画面
public class Setting extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		CheckBox checkAuto = findViewById(R.id.CheckAuto);
		// Set before the listener is attached, so loading the stored value doesn't write it back.
		checkAuto.setChecked(SharedPreference.read(this, "isAuto", true));
		checkAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreference.write(Setting.this, "isAuto", isChecked);
			}
		});
	}
}
