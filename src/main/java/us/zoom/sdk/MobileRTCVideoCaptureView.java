/*
 * Exposes a SurfaceView whose surface lifecycle is forwarded to the VideoCapturer singleton. init
 * registers this view as the holder's callback. The capturer receives the holder when the surface
 * is created and is told when it is destroyed.
 */
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belrozo.nydus.VideoCapturer;

public class MobileRTCVideoCaptureView extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder mHolder;
	private boolean mbHasSurface;

	public MobileRTCVideoCaptureView(Context context) {
		super(context);
		init();
	}

	public MobileRTCVideoCaptureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MobileRTCVideoCaptureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mHolder = getHolder();
		mHolder.addCallback(this);
		// Older platform versions need push-buffer surfaces for camera preview; newer ones set
		// this automatically.
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		VideoCapturer.getInstance().setSurfaceHolder(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        VideoCapturer.getInstance().onSurfaceInvalidated(holder);
	}

	/**
	 * Size and format changes are not forwarded, so the capturer learns only of creation and
	 * destruction.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
}
