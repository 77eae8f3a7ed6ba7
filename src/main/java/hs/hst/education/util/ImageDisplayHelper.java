/*
 * Lazily created singleton that wraps Universal Image Loader. init configures the shared
 * ImageLoader once from the application context, and displayImage loads a URI into an ImageView
 * with display options built on first use and reused afterwards. init should run before any
 * display call.
 */
package hs.hst.education.util;

public class ImageDisplayHelper
{
	private static ImageDisplayHelper instance;
	
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	
	private ImageDisplayHelper(){}
	
	public static ImageDisplayHelper getInstance()
	{
		if(null == instance)
		{
			instance = new ImageDisplayHelper();
		}
		return instance;
	}
	
	public void init(android.content.Context context)
	{
		// The isInited guard makes repeated init calls harmless.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited())
		{
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context.getApplicationContext())
			.build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		}
	}
	
	public void displayImage(String uri, android.widget.ImageView imageView)
	{
		displayImage(uri, imageView, null);
	}
	
	public void displayImage(String uri, android.widget.ImageView imageView, com.nostra13.universalimageloader.core.assist.ImageLoadingListener loadingListener)
	{
		// The same loading drawable stands in while loading, for an empty URI and on failure;
		// results are cached in memory and on disk.
		if (null == displayOptions)
		{
			displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.showImageOnLoading(hs.hst.education.R.drawable.icon_image_loading) 
					.showImageForEmptyUri(hs.hst.education.R.drawable.icon_image_loading)
					.showImageOnFail(hs.hst.education.R.drawable.icon_image_loading)
					.cacheInMemory(true) 
					.cacheOnDisc(true)
					.build();
		}
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, displayOptions, loadingListener);
	}
}
