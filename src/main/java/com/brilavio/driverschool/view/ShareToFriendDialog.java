/*
 * Shows a share dialog with five tappable rows and turns a tap into one ShareFactory call whose
 * target, link and text depend on the row and on the type string fixed at construction. Callers
 * build the dialog with a link and a type. For the "shareMsg" type they set content, image and
 * title through the setters before the user taps, since the click handler reads those fields. Each
 * tap builds a fresh ShareFactory from url or wxUrl, calls creatWeChat, creatQQ or creatQzone, and
 * then dismisses the dialog. For "shareMsg" the share is deferred until Glide finishes loading the
 * image.
 */
package com.brilavio.driverschool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brilavio.driverschool.R;
import com.brilavio.driverschool.utils.ShareFactory;

public class ShareToFriendDialog extends Dialog {

	private LinearLayout pengyouquan, weixin, cancel, qq, qzone;
	private ShareFactory sf;
	private Context context;
	/**
	 * type selects the branch in the click handler: "shareSubject", "shareApp", "shareUnity" or
	 * "shareMsg"; any other value shares nothing and only closes the dialog. content, img and
	 * title are read only at click time, so they may be set at any point before the tap.
	 */
	private String type, url, wxUrl, content, img, title;

	/**
	 * Delegates with an empty wxUrl, which is non-null and so is kept as is rather than replaced
	 * by url.
	 */
	public ShareToFriendDialog(Context context,String url, String type) {
		this(context,url,"",type);
	}

	public void setContent(String content){
		this.content = content;
	}

	public void setImg(String img){
		this.img = img;
	}

	public void setTitle(String title){
		this.title=title;
	}

	public ShareToFriendDialog(Context context,String url,String wxUrl, String type) {
		super(context, R.style.backtologin_dialog);
		this.context=context;
		this.type = type;
		this.url = url;
		// A null wxUrl falls back to url, so the "shareUnity" branches that read wxUrl still get a
		// link.
		if(wxUrl!=null)
			this.wxUrl = wxUrl;
		else
			this.wxUrl = url;
		// Inflated with a null parent; the dialog window takes the view through setContentView
		// below, and the five rows are looked up from this view.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_tofriend,null);
		pengyouquan = (LinearLayout) view.findViewById(R.id.pengyouquan);
		weixin = (LinearLayout) view.findViewById(R.id.weixin);
		cancel = (LinearLayout) view.findViewById(R.id.cancel);
		qq = (LinearLayout) view.findViewById(R.id.qq);
		qzone = (LinearLayout) view.findViewById(R.id.qzone);
		// Each row gets its own listener instance, but all of them run the same switch in onClick,
		// which routes by view id.
		qq.setOnClickListener(new mlistener());
		qzone.setOnClickListener(new mlistener());
		pengyouquan.setOnClickListener(new mlistener());
		weixin.setOnClickListener(new mlistener());
		cancel.setOnClickListener(new mlistener());
		this.setContentView(view);
	}


	private class mlistener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pengyouquan:
				// The source tag is appended with '&', which expects the link to already carry a
				// query; shareApp links use '?' instead. The number names the row: 3 here, 1 for
				// weixin, 2 for qq, 4 for qzone. For example, a link ending in ?id=5 tapped on
				// this row becomes ?id=5&shareSource=3.
				if(type.equals("shareSubject")){
					url = url+"&shareSource=3";
					sf = new ShareFactory(context, url);
					sf.creatWeChat("penyouquan", getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareObject));
				}else if(type.equals("shareApp")){
					url = url+"?shareSource=3";
					sf = new ShareFactory(context, url);
					sf.creatWeChat("penyouquan", getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareapp));
				}else if(type.equals("shareUnity")){//分享拼团邀请内容
					// Only the two creatWeChat rows use wxUrl for shareUnity; the qq and qzone
					// rows below pass url.
					sf = new ShareFactory(context, wxUrl);
					sf.creatWeChat("penyouquan","拼团邀请",content);
				}else if(type.equals("shareMsg")){
						// The image is loaded asynchronously through the application context, so
						// the load is not tied to this dialog, which is dismissed as soon as
						// onClick finishes. The callbacks then read url, title and content from
						// the fields.
						Glide.with(context.getApplicationContext()).asBitmap().load(img).into(new CustomTarget<Bitmap>() {
							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								// If the image cannot be loaded, the share still goes out with
								// title and content, only without a picture.
								super.onLoadFailed(errorDrawable);
								sf = new ShareFactory(context, url);
								sf.creatWeChat("penyouquan", title, content);
							}

							@Override
							public void onResourceReady(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								// Exceptions from building or sending the share are printed and
								// dropped, so they do not escape into Glide's callback.
								try {
									sf = new ShareFactory(context, url);
									sf.setImg(resource);
									sf.creatWeChat("penyouquan", title, content);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				}
				break;
			case R.id.weixin:
				if(type.equals("shareSubject")){
					url = url+"&shareSource=1";
					sf = new ShareFactory(context, url);
					sf.creatWeChat("haoyou", getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareObject));
				}else if(type.equals("shareApp")){
					url = url+"?shareSource=1";
					sf = new ShareFactory(context, url);
					sf.creatWeChat("haoyou", getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareapp));
				}else if(type.equals("shareUnity")){//分享拼团邀请内容
					sf = new ShareFactory(context, wxUrl);
					sf.creatWeChat("haoyou","拼团邀请",content);
				}else if(type.equals("shareMsg")){
						Glide.with(context.getApplicationContext()).asBitmap().load(img).into(new CustomTarget<Bitmap>() {
							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								super.onLoadFailed(errorDrawable);
								sf = new ShareFactory(context, url);
								sf.creatWeChat("haoyou", title, content);
							}

							@Override
							public void onResourceReady(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								try {
									sf = new ShareFactory(context, url);
									sf.setImg(resource);
									sf.creatWeChat("haoyou", title, content);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				}
				break;
			case R.id.qq:
				if(type.equals("shareSubject")){
					url = url+"&shareSource=2";
					sf = new ShareFactory(context, url);
					sf.creatQQ(getOwnerActivity(), getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareObject));
				}else if(type.equals("shareApp")){
					url = url+"?shareSource=2";
					sf = new ShareFactory(context, url);
					sf.creatQQ(getOwnerActivity(), getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareapp));
				}else if(type.equals("shareUnity")){//分享拼团邀请内容
					sf = new ShareFactory(context, url);
					sf.creatQQ(getOwnerActivity(), "拼团邀请", content);
				}else if(type.equals("shareMsg")){
						Glide.with(context.getApplicationContext()).asBitmap().load(img).into(new CustomTarget<Bitmap>() {
							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								super.onLoadFailed(errorDrawable);
								sf = new ShareFactory(context, url);
								sf.creatQQ(getOwnerActivity(), title, content);
							}

							@Override
							public void onResourceReady(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								try {
									sf = new ShareFactory(context, url);
									sf.setImg(resource);
									sf.creatQQ(getOwnerActivity(), title, content);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				}
				break;
			case R.id.qzone:
				if(type.equals("shareSubject")){
					url = url+"&shareSource=4";
					sf = new ShareFactory(context, url);
					sf.creatQzone(getOwnerActivity(), getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareObject));
				}else if(type.equals("shareApp")){
					url = url+"?shareSource=4";
					sf = new ShareFactory(context, url);
					sf.creatQzone(getOwnerActivity(), getOwnerActivity().getString(R.string.sharetitle), getOwnerActivity().getString(R.string.shareapp));
				}else if(type.equals("shareUnity")){//分享拼团邀请内容
					sf = new ShareFactory(context, url);
					sf.creatQzone(getOwnerActivity(),"拼团邀请",content);
				}else if(type.equals("shareMsg")){
						Glide.with(context.getApplicationContext()).asBitmap().load(img).into(new CustomTarget<Bitmap>() {
							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {

							}

							@Override
							public void onLoadFailed(@Nullable Drawable errorDrawable) {
								super.onLoadFailed(errorDrawable);
								sf = new ShareFactory(context, url);
								sf.creatQzone(getOwnerActivity(), title, content);
							}

							@Override
							public void onResourceReady(@NonNull  Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
								try {
									sf = new ShareFactory(context, url);
									// Unlike the other rows, the qzone row passes the image
									// address rather than the loaded bitmap. The download here
									// only has to succeed before the share is sent.
									sf.setImgUrl(img);
									sf.creatQzone(getOwnerActivity(), title, content);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				}
				break;
			// Cancel shares nothing and goes on to the dismiss below.
			case R.id.cancel:
				break;
			}
			// Runs for every row, so the dialog closes after any tap, including a shareMsg tap
			// whose share still waits on the image load.
			ShareToFriendDialog.this.dismiss();
		}

	}

}
