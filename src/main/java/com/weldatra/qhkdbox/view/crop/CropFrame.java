/*
 * Draws two adjustable rectangles, a receiver frame and a sender frame, each with a stroked
 * outline, four filled L-shaped corner handles and a hint line above it. Dragging inside a frame
 * moves it, and dragging a corner resizes it. Drawing and hit testing are linked: onDraw rebuilds
 * both frames' Region fields on every pass, and onTouchEvent tests touches against the regions
 * from the last draw, so touches rely on at least one draw having run. ACTION_DOWN records which
 * frame was hit and whether to move it or resize it from a given corner; each ACTION_MOVE then
 * shifts or reshapes that frame by the finger's change in position and redraws. The first layout
 * is set once, on the first size change, and CropView reads the current rectangles to crop its
 * image.
 */
package com.weldatra.qhkdbox.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropFrame extends View {

	public @interface State {
		int DO_NOTING = 0;
		int EXTENSION = 1;
		int MOVE = 2;
	}

	/**
	 * The corner a resize is dragged from; the values only pick a branch in applyDrag.
	 */
	public @interface Place {
		int BOTTOM_LEFT = 2;
		int BOTTOM_RIGHT = 3;
		int TOP_LEFT = 0;
		int TOP_RIGHT = 1;
	}

	/**
	 * Each corner handle is the union of a HANDLE_LENGTH by HANDLE_WIDTH bar and a HANDLE_WIDTH by
	 * HANDLE_LENGTH bar. Their sum, 60, is also the width or height at or below which a resize may
	 * not shrink that side further.
	 */
	private static final int HANDLE_LENGTH = 40;
	private static final int HANDLE_WIDTH = 20;
	private TextPaint textPaint;
	private Paint paint;
	/**
	 * How far the handles reach past the frame edges. It is set to 10 in initPaints and also used
	 * in the initial frame height.
	 */
	private int handleMargin;
	@State
	private int senderState = State.DO_NOTING;
	@Place
	private int senderPlace = Place.TOP_LEFT;
	/**
	 * Finger position at the last event handled for the sender frame. applyDrag measures its
	 * change in position from here, so the position must be updated after each applied drag.
	 */
	private int senderLastX;
	private int senderLastY;
	@State
	private int receiverState = State.DO_NOTING;
	@Place
	private int receiverPlace = Place.TOP_LEFT;
	private int receiverLastX;
	private int receiverLastY;
	/**
	 * Makes onSizeChanged lay out the frames only once, so later size changes keep the user's
	 * frames.
	 */
	private boolean sizeInitialized;
	/**
	 * A move shifts this Rect in place, but a resize replaces it with a new Rect, so a reference
	 * taken earlier from getSenderCropRect stays current through moves but not through resizes.
	 */
	Rect senderCropRect = new Rect();
	Rect receiverCropRect = new Rect();
	/**
	 * The whole frame area minus its four handles, rebuilt on every draw; a touch inside it means
	 * move.
	 */
	private Region senderRegion;
	/**
	 * Tells which frame the current gesture belongs to; set on ACTION_DOWN and read on
	 * ACTION_MOVE.
	 */
	private boolean receiverTouched;
	private Region senderTopLeftHandle;
	private Region senderTopRightHandle;
	private Region senderBottomLeftHandle;
	private Region senderBottomRightHandle;
	private Region receiverRegion;
	private Region receiverTopLeftHandle;
	private Region receiverTopRightHandle;
	private Region receiverBottomLeftHandle;
	private Region receiverBottomRightHandle;

	public CropFrame(@NonNull Context context) {
		this(context, null);
	}

	public CropFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CropFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context);
	}

	/**
	 * Region iteration gives rectangles that do not overlap, so the square where the two bars
	 * cross is painted once. The union is returned for hit testing.
	 */
	private Region drawUnionRegion(Canvas canvas, Paint paint, Rect rectangle1, Rect rectangle2) {
		Region union = new Region();
		union.set(rectangle1);
		union.op(rectangle2, Region.Op.UNION);

		RegionIterator iter = new RegionIterator(union);
		Rect rect = new Rect();
		while (iter.next(rect))
			canvas.drawRect(rect, paint);

		return union;
	}

	/**
	 * The returned region covers the whole rectangle, not just its outline; the caller later cuts
	 * the handles out of it. The paint is left in STROKE style.
	 */
	private Region drawOutlineRegion(Canvas canvas, Rect rect) {
		paint.setStyle(Paint.Style.STROKE);
		Region region = new Region();
		region.set(rect);
		RegionIterator iter = new RegionIterator(region);
		Rect r = new Rect();
		while (iter.next(r))
			canvas.drawRect(r, paint);
		return region;
	}

	private void initPaints(Context context) {
		handleMargin = 10;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.RED);

		textPaint = new TextPaint();
		textPaint.setColor(Color.BLACK);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	private void drawReceiverFrame(Canvas canvas) {
		drawHintText(canvas, receiverCropRect, "请拖拽，框住收件人手机号");
		Region boundRegion = drawOutlineRegion(canvas, receiverCropRect);
		// Order matters: the outline is drawn in stroke style before the paint switches to fill
		// for the handles.
		paint.setStyle(Paint.Style.FILL);

		receiverTopLeftHandle = createTopLeftHandle(canvas, receiverCropRect);
		receiverTopRightHandle = createTopRightHandle(canvas, receiverCropRect);
		receiverBottomLeftHandle = createBottomLeftHandle(canvas, receiverCropRect);
		receiverBottomRightHandle = createBottomRightHandle(canvas, receiverCropRect);

		// The handles are subtracted, so touching a handle's inner part, which lies over the
		// frame, resizes rather than moves.
		receiverRegion = new Region();
		receiverRegion.set(boundRegion);
		receiverRegion.op(receiverTopLeftHandle, Region.Op.DIFFERENCE);
		receiverRegion.op(receiverTopRightHandle, Region.Op.DIFFERENCE);
		receiverRegion.op(receiverBottomLeftHandle, Region.Op.DIFFERENCE);
		receiverRegion.op(receiverBottomRightHandle, Region.Op.DIFFERENCE);
	}

	/**
	 * The text is centred on the frame, and its baseline sits one measured text height above the
	 * frame top, so it shows above the frame.
	 */
	private void drawHintText(Canvas canvas, Rect receiverCropRect, String hint) {
		Rect rect = new Rect();
		textPaint.setTextSize(30);
		textPaint.getTextBounds(hint, 0, hint.length(), rect);
		canvas.drawText(hint, receiverCropRect.centerX(), receiverCropRect.top - rect.height(), textPaint);
	}

	/**
	 * frame, state, place and the last position are values copied by onTouchEvent; results are
	 * written back to the sender or receiver fields chosen by receiverFrame. A move shifts the
	 * rectangle in place; a resize builds a new rectangle in which only the dragged corner's two
	 * edges change.
	 */
	private void applyDrag(MotionEvent event, Rect frame, boolean receiverFrame, @CropFrame.State int state, @Place int place, int lastX, int lastY) {
		if (state == State.DO_NOTING)
			return;

		int currX = (int) event.getX();
		int currY = (int) event.getY();

		// Example: last position (100, 50) and current position (112, 45) give dx 12 and dy -5; a
		// move shifts every edge of the frame by that much.
		int dx = currX - lastX;
		int dy = currY - lastY;
		if (State.MOVE == state) {
			if (!receiverFrame) {
				senderCropRect.offset(dx, dy);
				senderLastX = currX;
				senderLastY = currY;
			} else {
				receiverCropRect.offset(dx, dy);
				receiverLastX = currX;
				receiverLastY = currY;
			}
		} else if (State.EXTENSION == state) {
			int width = frame.right - frame.left;
			int height = frame.bottom - frame.top;
			// When a side is 60 or less, any change that would pull the dragged edge inward is set
			// to zero, while growing is still allowed. Example: a frame 60 wide dragged from
			// TOP_LEFT with dx 8 keeps dx at 0; with dx -8 the left edge moves out and the width
			// becomes 68.
			boolean widthTooSmall = width <= HANDLE_LENGTH + HANDLE_WIDTH;
			boolean heightTooSmall = height <= HANDLE_LENGTH + HANDLE_WIDTH;

			Rect cropRect = new Rect();
			switch (place) {
				// 左上
				case Place.TOP_LEFT:
					if (widthTooSmall && dx > 0)
						dx = 0;
					if (heightTooSmall && dy > 0)
						dy = 0;
					cropRect.left = frame.left + dx;
					cropRect.top = frame.top + dy;
					cropRect.right = frame.right;
					cropRect.bottom = frame.bottom;
					break;

				// 右上
				case Place.TOP_RIGHT:
					if (widthTooSmall && dx < 0)
						dx = 0;
					if (heightTooSmall && dy > 0)
						dy = 0;
					cropRect.left = frame.left;
					cropRect.top = frame.top + dy;
					cropRect.right = frame.right + dx;
					cropRect.bottom = frame.bottom;
					break;

				// 左下
				case Place.BOTTOM_LEFT:
					if (widthTooSmall && dx > 0)
						dx = 0;
					if (heightTooSmall && dy < 0)
						dy = 0;
					cropRect.left = frame.left + dx;
					cropRect.top = frame.top;
					cropRect.right = frame.right;
					cropRect.bottom = frame.bottom + dy;
					break;

				// 右下
				case Place.BOTTOM_RIGHT:
					if (widthTooSmall && dx < 0)
						dx = 0;
					if (heightTooSmall && dy < 0)
						dy = 0;
					cropRect.left = frame.left;
					cropRect.top = frame.top;
					cropRect.right = frame.right + dx;
					cropRect.bottom = frame.bottom + dy;
					break;
			}

			// The last position is stored only when a drag was applied, so the next change is
			// measured from this event.
			if (!receiverFrame) {
				senderCropRect = cropRect;
				senderLastX = currX;
				senderLastY = currY;
			} else {
				receiverCropRect = cropRect;
				receiverLastX = currX;
				receiverLastY = currY;
			}
		} else {
			return;
		}
		invalidate();
	}

	/**
	 * Sorts a down touch for one frame: the move region is tested first, then the handles from
	 * top-left to bottom-right; a touch that hits none of them sets DO_NOTING. The down position
	 * becomes the starting point for the first move.
	 */
	private void updateTouchState(MotionEvent event, boolean isReceiver, Region boundRegion, Region topLeft, Region topRight, Region bottomLeft, Region bottomRight) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		int place = Place.TOP_LEFT;
		int state = State.EXTENSION;
		if (regionContains(boundRegion, x, y)) {
			state = State.MOVE;
		} else if (regionContains(topLeft, x, y)) {
			place = Place.TOP_LEFT;
		} else if (regionContains(topRight, x, y)) {
			place = Place.TOP_RIGHT;
		} else if (regionContains(bottomLeft, x, y)) {
			place = Place.BOTTOM_LEFT;
		} else if (regionContains(bottomRight, x, y)) {
			place = Place.BOTTOM_RIGHT;
		} else {
			state = State.DO_NOTING;
		}

		if (isReceiver) {
			receiverPlace = place;
			receiverState = state;
			receiverLastX = x;
			receiverLastY = y;
		} else {
			senderPlace = place;
			senderState = state;
			senderLastX = x;
			senderLastY = y;
		}
	}

	private boolean regionContains(Region region, int x, int y) {
		return region.contains(x, y);
	}

	/**
	 * Chooses the frame for a new gesture and sets receiverTouched. The sender frame is tested
	 * first, so the sender wins where the two frames overlap. Returns false when the touch misses
	 * both frames and their handles, including the handle parts outside the frame edges.
	 */
	private boolean checkTouchTarget(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (!regionContains(senderRegion, x, y) && !regionContains(senderTopLeftHandle, x, y) && !regionContains(senderTopRightHandle, x, y)
				&& !regionContains(senderBottomLeftHandle, x, y) && !regionContains(senderBottomRightHandle, x, y)) {
			if (!regionContains(receiverRegion, x, y) && !regionContains(receiverTopLeftHandle, x, y) && !regionContains(receiverTopRightHandle, x, y)
					&& !regionContains(receiverBottomLeftHandle, x, y) && !regionContains(receiverBottomRightHandle, x, y)) {
				return false;
			} else {
				receiverTouched = true;
				return true;
			}
		} else {
			receiverTouched = false;
			return true;
		}
	}

	/**
	 * Both bars start handleMargin outside the left and top edges, so part of each bar lies
	 * outside the frame and the rest inside.
	 */
	private Region createTopLeftHandle(Canvas canvas, Rect cropRect) {
		Rect horizontal = new Rect();
		horizontal.left = cropRect.left - handleMargin;
		horizontal.right = horizontal.left + HANDLE_LENGTH;
		horizontal.top = cropRect.top - handleMargin;
		horizontal.bottom = cropRect.top + handleMargin;

		Rect vertical = new Rect();
		vertical.left = cropRect.left - handleMargin;
		vertical.right = vertical.left + HANDLE_WIDTH;
		vertical.top = cropRect.top - handleMargin;
		vertical.bottom = vertical.top + HANDLE_LENGTH;

		return drawUnionRegion(canvas, paint, horizontal, vertical);
	}

	/**
	 * Mirrors drawReceiverFrame for the sender frame; the handle regions must be built before the
	 * move region subtracts them.
	 */
	private void drawSenderFrame(Canvas canvas) {
		drawHintText(canvas, senderCropRect, "请拖拽，框住寄件人手机号");
		Region boundRegion = drawOutlineRegion(canvas, senderCropRect);
		paint.setStyle(Paint.Style.FILL);

		senderTopLeftHandle = createTopLeftHandle(canvas, senderCropRect);
		senderTopRightHandle = createTopRightHandle(canvas, senderCropRect);
		senderBottomLeftHandle = createBottomLeftHandle(canvas, senderCropRect);
		senderBottomRightHandle = createBottomRightHandle(canvas, senderCropRect);

		senderRegion = new Region();
		senderRegion.set(boundRegion);
		senderRegion.op(senderTopLeftHandle, Region.Op.DIFFERENCE);
		senderRegion.op(senderTopRightHandle, Region.Op.DIFFERENCE);
		senderRegion.op(senderBottomLeftHandle, Region.Op.DIFFERENCE);
		senderRegion.op(senderBottomRightHandle, Region.Op.DIFFERENCE);
	}

	/**
	 * Mirror of the top-left handle, anchored handleMargin beyond the right edge.
	 */
	private Region createTopRightHandle(Canvas canvas, Rect cropRect) {
		Rect horizontal = new Rect();
		horizontal.right = cropRect.right + handleMargin;
		horizontal.left = horizontal.right - HANDLE_LENGTH;
		horizontal.top = cropRect.top - handleMargin;
		horizontal.bottom = horizontal.top + HANDLE_WIDTH;

		Rect vertical = new Rect();
		vertical.right = cropRect.right + handleMargin;
		vertical.left = vertical.right - HANDLE_WIDTH;
		vertical.top = cropRect.top - handleMargin;
		vertical.bottom = vertical.top + HANDLE_LENGTH;

		return drawUnionRegion(canvas, paint, horizontal, vertical);
	}

	/**
	 * Anchored handleMargin beyond the left and bottom edges.
	 */
	private Region createBottomLeftHandle(Canvas canvas, Rect cropRect) {
		Rect horizontal = new Rect();
		horizontal.left = cropRect.left - handleMargin;
		horizontal.right = horizontal.left + HANDLE_LENGTH;
		horizontal.top = cropRect.bottom - handleMargin;
		horizontal.bottom = horizontal.top + HANDLE_WIDTH;

		Rect vertical = new Rect();
		vertical.left = cropRect.left - handleMargin;
		vertical.right = vertical.left + HANDLE_WIDTH;
		vertical.bottom = cropRect.bottom + handleMargin;
		vertical.top = vertical.bottom - HANDLE_LENGTH;

		return drawUnionRegion(canvas, paint, horizontal, vertical);
	}

	/**
	 * Anchored handleMargin beyond the right and bottom edges.
	 */
	private Region createBottomRightHandle(Canvas canvas, Rect cropRect) {
		Rect horizontal = new Rect();
		horizontal.right = cropRect.right + handleMargin;
		horizontal.left = horizontal.right - HANDLE_LENGTH;
		horizontal.bottom = cropRect.bottom + handleMargin;
		horizontal.top = horizontal.bottom - HANDLE_WIDTH;

		Rect vertical = new Rect();
		vertical.right = cropRect.right + handleMargin;
		vertical.left = vertical.right - HANDLE_WIDTH;
		vertical.bottom = cropRect.bottom + handleMargin;
		vertical.top = vertical.bottom - HANDLE_LENGTH;

		return drawUnionRegion(canvas, paint, horizontal, vertical);
	}

	/**
	 * Returns the field itself; see senderCropRect for when it is replaced.
	 */
	public Rect getReceiverCropRect() {
		return receiverCropRect;
	}

	public Rect getSenderCropRect() {
		return senderCropRect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawSenderFrame(canvas);
		// The receiver is drawn after the sender, so it shows on top where the frames overlap.
		drawReceiverFrame(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!sizeInitialized) {
			sizeInitialized = true;

			// With the default margin, each frame is 230 wide and 80 - 20 + 20 = 80 tall, with its
			// top 100 pixels down. leftPos splits the spare width into three gaps: for w = 1080,
			// leftPos = (1080 - 460) / 3 = 206, so the receiver spans 206 to 436 and the sender
			// spans 642 to 872.
			int width = 230;
			int height = 80 - 2 * handleMargin + HANDLE_WIDTH;

			int leftPos = (w - 2 * width) / 3;

			receiverCropRect.left = leftPos;
			receiverCropRect.right = receiverCropRect.left + width;
			receiverCropRect.top = 100;
			receiverCropRect.bottom = receiverCropRect.top + height;

			senderCropRect.left = receiverCropRect.right + leftPos;
			senderCropRect.right = senderCropRect.left + width;
			senderCropRect.top = receiverCropRect.top;
			senderCropRect.bottom = senderCropRect.top + height;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// checkTouchTarget sets receiverTouched, so it must run before the conditional
			// expressions read it.
			if (checkTouchTarget(event))
				updateTouchState(event, receiverTouched, receiverTouched ? receiverRegion : senderRegion,
						receiverTouched ? receiverTopLeftHandle : senderTopLeftHandle,
						receiverTouched ? receiverTopRightHandle : senderTopRightHandle,
						receiverTouched ? receiverBottomLeftHandle : senderBottomLeftHandle,
						receiverTouched ? receiverBottomRightHandle : senderBottomRightHandle);
			else {
				// Returning false on a miss turns down the gesture, so this view gets none of its
				// later events.
				receiverState = State.DO_NOTING;
				senderState = State.DO_NOTING;
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Rect frame;
			boolean isReceiver;
			int state;
			int place;
			int lastX;
			int lastY;
			// The frame comes from receiverTouched as last set on ACTION_DOWN; that frame's state
			// then decides whether anything happens.
			if (receiverTouched) {
				frame = receiverCropRect;
				isReceiver = true;
				state = receiverState;
				place = receiverPlace;
				lastX = receiverLastX;
				lastY = receiverLastY;
			} else {
				frame = senderCropRect;
				isReceiver = false;
				state = senderState;
				place = senderPlace;
				lastX = senderLastX;
				lastY = senderLastY;
			}
			applyDrag(event, frame, isReceiver, state, place, lastX, lastY);
			break;
		}

		// All other actions, including UP, return true and change nothing; each frame's state is
		// recalculated on the next DOWN.
		return true;
	}

	/**
	 * Used for the outlines and handles of both frames; the hint text uses textPaint.
	 */
	public void setPaintColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setTextPaintColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}
}
