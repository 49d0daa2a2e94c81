/*
 * Screen for activity_singmain with a back button and a seek bar that is disabled on load, so the
 * user cannot drag it.
 */
package com.qx.pc.ui;

import android.view.View;
import android.widget.SeekBar;

import com.qx.pc.BaseActivity;
import com.qx.pc.R;
import com.qx.pc.util.AppManager;

public class SingMainActivity extends BaseActivity implements View.OnClickListener{



	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_singmain;
	}

	@Override
	protected void initData()
	{
		// progressBar is declared further down in the class; the generic findViewById needs no
		// cast.
		progressBar= findViewById(R.id.position);
		progressBar.setEnabled(false);
	}

	@Override
	protected void initViews()
	{

	}

	@Override
	protected void initListeners()
	{
		leftIcon.setVisibility(View.VISIBLE);

		leftIcon.setBackgroundResource(R.drawable.title_btn_selector);

		leftIcon.setOnClickListener(this);

	}

	SeekBar progressBar;
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			
		// 返回。
		case R.id.toolbar_left_icon:
			// Closes the screen through AppManager rather than a direct finish.
			AppManager.getInstance().finishActivity(this);
			break;

		}
	}



}
