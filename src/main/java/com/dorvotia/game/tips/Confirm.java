/*
 * Shows the chosen app's name and package from the launching intent, one per line, and its next
 * button starts the AppOrGame screen, passing only the name on.
 */
package com.dorvotia.game.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Confirm extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate and read by onClick, so the name reaches the next screen.
	 */
	public String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.confirm);

		// get strings from intent
		name = getIntent().getExtras().getString("name");
		TextView text = (TextView) findViewById(R.id.text);
		text.setText(name + "\n" + getIntent().getExtras().getString("package"));

		Button next = (Button) findViewById(R.id.next);
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(this, AppOrGame.class);
		in.putExtra("name", name);
		startActivity(in);
	}
}
