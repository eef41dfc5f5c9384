/*
 * Sets up this app and then hands control to the shared base activity: onCreate stores the user
 * id, installed version code, start page address, two colours and a white-icon flag through
 * saveInt and saveString, then calls super.onCreate, sets the default background and image option,
 * and subscribes to the "demo" messaging topic.
 */
package com.web.sonicau;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity2;

public class MainActivity extends MainActivity2 {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//用户ID
		userId=164;
		saveInt(this,"user_code",userId);
		//版本号
		saveInt(this,"version_code",getVersion());
		//webview首页地址
		com.web.base.MainActivity.saveString(this,"base_url","https://shop.example/");
		//顶部和底部按钮的背景颜色
		com.web.base.MainActivity.saveString(this,"style_color","#0e52b8");
		//顶部和底部按钮下的背景颜色
		com.web.base.MainActivity.saveString(this,"windows_color","#FFFFFF");
		//底部按钮的字体图标是否为白色
		saveInt(this,"is_white",0);
		// Every value above is saved before this call, so it is already stored when the base
		// onCreate runs.
		super.onCreate(savedInstanceState);
		//设置系统默认的顶部右侧和底部的背景图片
		setBackDrawables(R.drawable.big_bg);
		//设置系统默认的图片加载图片
		setImageView(false);
        // The listener is empty, so success or failure of the subscription is ignored.
        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(new OnCompleteListener<Void>() {

                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
	}

	/**
	 * Returns the installed versionCode, or 0 when the package lookup throws
	 * NameNotFoundException.
	 */
	public int getVersion(){
		int code=0;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			code=info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return code;
	}
}
