/*
 * Static helpers for Android device and connection facts: copying an asset to a file, reading a
 * device id, speaking text through the application's synthesizer, and finding an IP address.
 * getNetworkIpAddress ties the pieces together. It checks isNetworkConnected first, then prefers
 * the Wi-Fi address from getWifiIpAddress and falls back to the interface scan in
 * getLocalIpAddress when mobile data is connected. Each connectivity check queries
 * ConnectivityManager afresh, so no state is shared between calls.
 */
package hs.hst.education.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.File;

public class DeviceUtil
{
	/**
	 * Streams the named asset into the given file in 1024-byte chunks. Returns that same File on
	 * success or null after any IOException, and try-with-resources closes both streams either
	 * way.
	 */
	public static File copyAssetToFile(android.content.Context context, String fileName, File file)
	{
		File result = file;
		try (java.io.InputStream is = context.getAssets().open(fileName);
				java.io.FileOutputStream fos = new java.io.FileOutputStream(file))
		{
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			// read returns -1 only at the end of the asset; writing just byteCount bytes keeps a
			// short final chunk from also writing leftover buffer bytes.
			while ((byteCount = is.read(buffer)) != -1)
			{// 循环从输入流读取 buffer字节
				fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
			}
			fos.flush(); // 刷新缓冲区
		} catch (java.io.IOException e)
		{
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * 获取ip地址
	 * @return
	 */
	public static String getLocalIpAddress()
	{
		// Returns the first address, IPv4 or IPv6, found on any interface in enumeration order
		// that is neither loopback nor link-local; null when none qualifies or the interfaces
		// cannot be listed.
		String result = null;
		try
		{
			for (java.util.Enumeration<java.net.NetworkInterface> en = java.net.NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				java.net.NetworkInterface intf = en.nextElement();
				for (java.util.Enumeration<java.net.InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					java.net.InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress())
					{
						return inetAddress.getHostAddress();
					}
				}
			}
		}
		catch (java.net.SocketException ex)
		{
			// LogUtil.error has an empty body, so the failure is dropped and null is returned.
			LogUtil.error("WifiPreference IpAddress", ex.toString());
		}
		return result;
	}
	
	/**
	 * 获取设备唯一标识  IMEI
	 * @return
	 */
	public static String getDeviceId(android.content.Context context)
	{
		String result = null;
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		result = tm.getDeviceId();
		return result;
	}
	
	public static void speak(hs.hst.education.base.MyApplication myApp, String content)
	{
		// Silently does nothing when the text, the application or its synthesizer is null.
		if(null != content && null != myApp && null != myApp.speechSynthesizer)
		{
			myApp.speechSynthesizer.startSpeaking(content, null);
		}
	}
	
	/**
	 * 获取网络地址
	* @Title: getNetworkIpAddress
	* @param context
	* @return String
	 */
	public static String getNetworkIpAddress(android.content.Context context)
	{
		String result = "";
		// Returns "" when offline, or when the link is neither Wi-Fi nor mobile; Wi-Fi is tested
		// first, so it wins if both report connected.
		if(isNetworkConnected(context))
		{
			if(isWifiConnected(context))
			{
				result = getWifiIpAddress(context);
			}
			else if(isMobileConnected(context))
			{
				result = getLocalIpAddress();
			}
		}
		return result;
	}
	
	public static String getWifiIpAddress(android.content.Context context)
	{
		String result = "";
		WifiManager wifiManager = (WifiManager) context.getSystemService(android.content.Context.WIFI_SERVICE);
		// Returns "" when Wi-Fi is switched off.
		if(wifiManager.isWifiEnabled())
		{
			int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			
			// The int holds the address low byte first, so bytes are emitted from least
			// significant upward: 0x0100A8C0 becomes 192.168.0.1.
			result = new StringBuilder().append(ipAddress&0xff).append(".").append(ipAddress>>8&0xff).append(".").append(ipAddress>>16&0xff).append(".").append(ipAddress>>24&0xff).toString();
		}
		return result;
	}
	
	/**
	 * 判断网络是否连接
	 * @param context
	 * @return 如果连接返回true  否则返回false
	 */
	public static boolean isNetworkConnected(android.content.Context context)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		boolean result = false;
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null info, treated as disconnected.
		if (activeNetworkInfo != null)
		{
			result = activeNetworkInfo.isConnected();
		}
		return result;
	}

	/**
	 * wifi是否连接
	 * @param context 上下文
	 * @return
	 */
	public static boolean isWifiConnected(android.content.Context context)
	{
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean result;
		if (networkInfo != null)
			result = networkInfo.isConnected();
		else
			result = false;
		return result;
	}
	
	public static boolean isMobileConnected(android.content.Context context)
	{
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean result;
		if (networkInfo != null)
			result = networkInfo.isConnected();
		else
			result = false;
		return result;
	}

	/**
	 * 判断网络是否可用
	 * @param context
	 * @return true：可用 false：不可用
	 */
	public static boolean isAnyNetworkConnected(android.content.Context context)
	{
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		if (cm != null)
		{
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null)
			{
				// Stops at the first connected network of any type; a null manager or list leaves
				// false.
				for (int i = 0; i < infos.length; ++i)
				{
					if (infos[i].isConnected())
					{
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
}
