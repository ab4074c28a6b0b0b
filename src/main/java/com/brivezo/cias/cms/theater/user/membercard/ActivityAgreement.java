/*
 * Shows an agreement screen whose title and body text come from the starting Intent's
 * "extra_title" and "extra_agreement" extras.
 */
package com.brivezo.cias.cms.theater.user.membercard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.app.BaseSimpleActionBarActivity;

public class ActivityAgreement extends BaseSimpleActionBarActivity {

	@BindView(R.id.text_agreement)
	TextView mTextAgreement;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		// Binding must follow setContentView so that text_agreement exists in the view tree.
		ButterKnife.bind(this);

		Intent intent = getIntent();
		String title = intent.getStringExtra("extra_title");
		// getStringExtra returns null for a missing extra, and setText(null) leaves the text view
		// empty.
		String agreement = intent.getStringExtra("extra_agreement");
		
		displayTitle(title);
		mTextAgreement.setText(agreement);
	}

}
