/*
 * Shows a full-screen pager of four guide images, with a button enabled only on the last page.
 * Pressing the button closes the guide. When the activity was not started with the otherCome
 * extra, it first stores isFristStart as 1 and opens LoginActivity with SplashAtyCome set to true.
 * initView must run before the adapter is attached, because the adapter serves the ImageView array
 * that initView builds.
 */
package com.brilavio.driverschool.maininterface.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilavio.driverschool.R;
import com.brilavio.driverschool.base.BaseActivity;
import com.brilavio.driverschool.utils.SharedPreferencesUtils;

public class GuideActivity extends BaseActivity implements View.OnClickListener{

	private ViewPager vp;

	private View btn;
	private ImageView[] imageViews;
	/**
	 * One page per drawable; the array length sets the page count and the last index, which
	 * enables the button.
	 */
	private int[] reId = new int[]{R.drawable.start1,R.drawable.start2,R.drawable.start3,R.drawable.start4};

	/**
	 * Read from the launching intent in onCreate; stays false when the extra is absent.
	 */
	private boolean otherCome=false;
	
	private void initView() {
		vp = (ViewPager)findViewById(R.id.vp);
		btn = findViewById(R.id.btn);
		// Starts disabled because the first of the four pages is not the last.
		btn.setEnabled(false);
		btn.setOnClickListener(this);
		// Each position's ImageView is made once and reused whenever the pager shows that page
		// again.
		imageViews = new ImageView[reId.length];
		for(int i = 0; i < reId.length; i++) {
			imageViews[i] = new ImageView(GuideActivity.this);
			imageViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
			imageViews[i].setImageResource(reId[i]);
		}
	}

	@Override
	public void onClick(View v) {
		if(!otherCome){
			SharedPreferencesUtils.put("isFristStart", "1");
			Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
			intent.putExtra("SplashAtyCome",true);
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
	              WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		super.onCreate(savedInstanceState);
		otherCome=getIntent().getBooleanExtra("otherCome",false);

		initView();

		vp.setAdapter(new MyAdapter());
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {//页面选择响应函数
				// With four images only position 3 enables the button, and swiping back to an
				// earlier page disables it again.
				if(position == reId.length-1) {
			            btn.setEnabled(true);
				}else {
					btn.setEnabled(false);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}//滑动过程中调用

			@Override
			public void onPageScrollStateChanged(int state) {}//滑动状态改变的调用

		});
	}

	@Override
	public void onPause() {

		super.onPause();
	}
	
	@Override
	public void onResume() {

		super.onResume();
	}
	
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return reId.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(imageViews[position]);
			return imageViews[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Removes the same cached view that instantiateItem added, so it can be added again
			// later.
			container.removeView(imageViews[position]);
		}
	}


}
