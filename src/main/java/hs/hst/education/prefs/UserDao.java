/*
 * Stores the signed-in user's details and a few flags in the private "user_info" preferences,
 * behind a synchronized singleton that is created lazily. loadUserInfo and saveUserInfo map the
 * same five keys between a UserInfoBean and storage, so renaming a key in one means renaming it in
 * the other. Every write commits synchronously.
 */
package hs.hst.education.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import hs.hst.education.model.UserInfoBean;
import hs.hst.education.util.LogUtil;

public class UserDao {
	private SharedPreferences sp;
	private static UserDao userDao;

	private UserDao(Context context) {
		sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	public static synchronized UserDao getInstance(Context context) {
		if (userDao == null) {
			userDao = new UserDao(context);
		}
		return userDao;
	}

	/**
	 * Each field is read with a null default, so a key that was never saved leaves that bean field
	 * null.
	 */
	public UserInfoBean loadUserInfo() {
		UserInfoBean bean = new UserInfoBean();
		bean.setDeviceId(sp.getString("deviceId", null));
		bean.setName(sp.getString("emailName", null));
		bean.setPassword(sp.getString("password", null));
		bean.setPhonString(sp.getString("phone", null));
		bean.setUserNameString(sp.getString("userName", null));
		return bean;
	}
	
	/**
	 * A missing key reads as an empty string. Only "sys_db" gets a fallback, so an absent or empty
	 * value for it returns "V1.0.1".
	 */
	public String getSetting(String key) {
		String value =  sp.getString(key, "");
		if (key.equals("sys_db")) {
			if (value != null && (value.equals("") || value.length() == 0)) {
				value = "V1.0.1";
			}
		}
		return value;
	} 

	public void saveUserInfo(UserInfoBean bean) {
		LogUtil.info("HsPreference", "content: " + bean.toString());
		sp.edit().putString("deviceId", bean.getDeviceId())
				.putString("emailName", bean.getName())
				.putString("password", bean.getPassword())
				.putString("phone", bean.getPhonString())
				.putString("userName", bean.getUserNameString()).commit();
	}

	public void putValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
	
	public void saveBuyState(String productCode, boolean state) {
		// The product code is joined straight onto the prefix, so code "A1" is stored under
		// "buy_stateA1".
		sp.edit().putBoolean("buy_state" + productCode, state).commit();
	}
	
	public void saveLogOutState(boolean state) {
		sp.edit().putBoolean("LogOut", state).commit();
	}
	
	public void saveFirstLogin(boolean state) {
		sp.edit().putBoolean("isFirstLogin", state).commit();
	}
	
	public boolean isFirstLogin() {
		// The default is true, so a fresh install counts as a first login until
		// saveFirstLogin(false) runs.
		return sp.getBoolean("isFirstLogin", true);
	}
}
