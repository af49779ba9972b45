/*
 * Shows a bitmap in a zoomable PhotoView under a CropFrame taken from layout_crop_view, and cuts
 * out the parts of the image beneath the receiver and sender frames. To turn view coordinates into
 * bitmap pixels, it scales by the ratio of bitmap size to displayed size from the PhotoView
 * display rect. It first takes a view-sized piece starting at the image offset, then takes each
 * frame's rectangle from that piece. setImageBitmap must be called before getCropBitmap, and the
 * result arrives later through the listener.
 */
package com.weldatra.qhkdbox.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldatra.qhkdbox.R;

public class CropView extends FrameLayout {

	private Bitmap bitmap;
	private CropFrame cropFrame;
	private Handler mainHandler;
	private OnCropBitmapListener listener;
	private PhotoView photoView;

	public CropView(@NonNull Context context) {
		this(context, null);
	}

	public CropView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Example: a bitmap 2000 pixels wide shown 1000 wide gives scaleX 2; with a display left of
	 * -300 the piece starts at bitmap x 600, and a frame at view x 206 with width 230 becomes x
	 * 412, width 460, inside that piece.
	 */
	private Bitmap cropImage(Rect bound) {
		if (bitmap == null)
			throw new RuntimeException("you must first invoke method setImageBitmap(Bitmap)");

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		int frameWidth = cropFrame.getWidth();
		int frameHeight = cropFrame.getHeight();

		RectF rect = photoView.getDisplayRect();
		float inBitmapWidth = rect.width();
		float inBitmapHeight = rect.height();

		float scaleX = bitmapWidth / inBitmapWidth;
		float scaleY = bitmapHeight / inBitmapHeight;

		float left = rect.left;
		float top = rect.top;
		float bitmapLeft = Math.abs(left) * scaleX;
		float bitmapTop = Math.abs(top) * scaleY;

		// Bitmap.createBitmap throws IllegalArgumentException when a computed rectangle reaches
		// past its source, and getCropBitmap turns that into null results.
		Bitmap frameCrop = Bitmap.createBitmap(bitmap, (int) (bitmapLeft), (int) (bitmapTop), (int) (frameWidth * scaleX), (int) (frameHeight * scaleY));
		return Bitmap.createBitmap(frameCrop, (int) (bound.left * scaleX), (int) (bound.top * scaleY), (int) (bound.width() * scaleX), (int) (bound.height() * scaleY));
	}

	private void initView(Context context) {
		// Carries the crop results from the worker thread back to the main thread.
		mainHandler = new Handler(Looper.getMainLooper());
		LayoutInflater.from(context).inflate(R.layout.layout_crop_view, this, true);
		photoView = (PhotoView) findViewById(R.id.imageView);
		cropFrame = (CropFrame) findViewById(R.id.cropFrame);
		// FIT_XY stretches the image to the view, so the displayed width and height may scale
		// differently; cropImage uses separate scaleX and scaleY for this.
		photoView.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	private Bitmap getReceiverCropBitmap() {
		return cropImage(cropFrame.getReceiverCropRect());
	}

	private Bitmap getSenderCropBitmap() {
		return cropImage(cropFrame.getSenderCropRect());
	}

	/**
	 * Cropping runs on a worker thread and the listener is called on the main thread. It reads
	 * view state off the main thread. If cropping fails, the listener is called with null
	 * bitmaps.
	 */
	public void getCropBitmap() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap receiver;
				Bitmap sender;
				// Both crops share one try, so if the sender crop fails, the receiver result is
				// dropped too.
				try {
					receiver = getReceiverCropBitmap();
					sender = getSenderCropBitmap();
				} catch (RuntimeException e) {
					receiver = null;
					sender = null;
				}
				final Bitmap receiverBitmap = receiver;
				final Bitmap senderBitmap = sender;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is read when the posted task runs, so one set after the
						// call still gets the result.
						if (listener != null)
							listener.onCropBitmap(receiverBitmap, senderBitmap);
					}
				});
			}
		}).start();
	}

	public void setCropFrameColor(int color) {
		cropFrame.setPaintColor(color);
	}

	public void setImageBitmap(Bitmap bitmap) {
		// The stored bitmap is the source for later crops and must be the one the PhotoView shows
		// for the coordinates to line up.
		this.bitmap = bitmap;
		photoView.setImageBitmap(this.bitmap);
	}

	public void setOnCropBitmapListener(OnCropBitmapListener listener) {
		this.listener = listener;
	}

	public void setTextColor(int color) {
		cropFrame.setTextPaintColor(color);
	}

	/**
	 * Both arguments are null when cropping failed.
	 */
	public interface OnCropBitmapListener {

		void onCropBitmap(Bitmap receiverImage, Bitmap senderImage);
	}
}
