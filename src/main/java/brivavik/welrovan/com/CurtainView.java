package brivavik.welrovan.com;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Sliding curtain moved by scrolling this view's content. A scroll offset of maxScroll is closed
 * and 0 is fully open, and the handle image drives the drag.
 */
public class CurtainView extends RelativeLayout implements View.OnTouchListener {

	static String logTag = "CurtainView";

	// Views
	private ImageView handleImage;
	private View closeButton;
	FrameLayout curtainLayout;
	Context context;
	private Scroller scroller;

	// Dimensions
	private int screenHeight = 0;
	private int screenWidth = 0;

	// Touch handling
	private int downY = 0, currentY = 0, deltaY = 0, upY = 0;

	// Scrolling
	int maxScroll = 0; // Used to determine how much we are allow to scroll
	boolean isOpen = false; // idicates whether the sliding drawer is open or
	// not
	private boolean isScrolling = false;
	int openDuration = 1000; // Time in ms
	private int closeDuration = 1000; // Time in ms

	public CurtainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public CurtainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	private void initialize(Context context) {
		this.context = context;

		// Interpolation
		AnticipateOvershootInterpolator aoi = new AnticipateOvershootInterpolator();
		// With this interpolator, open and close animations pull back first and overshoot the
		// target before settling.
		scroller = new Scroller(context, aoi);

		// Dimensions
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		// CurtainView transparent
		setBackgroundColor(Color.argb(0, 0, 0, 0));

		// Inflate Views
		View inflatedView = LayoutInflater.from(this.context).inflate(
				LayoutRes.curtain, null);

		curtainLayout = (FrameLayout) inflatedView
				.findViewById(IdRes.curtain_layout);
		handleImage = (ImageView) inflatedView
				.findViewById(IdRes.handle_image);
		closeButton = inflatedView.findViewById(IdRes.close_button);

		// Add the inflated curtain
		addView(inflatedView);

		curtainLayout.post(new CurtainLayoutRunnable(this));

		// Touch listener for Image button
		handleImage.setOnTouchListener(this);
		handleImage.bringToFront();

		// Curtain fills the screen
		ViewGroup.LayoutParams layoutparams = curtainLayout.getLayoutParams();
		// Sized once from the display metrics at construction. Later size changes are not applied.
		layoutparams.width = screenWidth;
		layoutparams.height = screenHeight;

		// Consume clicks on curtainLayout
		curtainLayout.setOnClickListener(new CurtainClickListener(this));

		closeButton.setOnClickListener(new CloseClickListener(this));

	}

	/**
	 * Slowly slides the up or down
	 * 
	 * @param scrollStart
	 *            The vertical scroll position to start from
	 * @param dY
	 *            The amount of pixels to scroll
	 * @param duration
	 *            The duration of the scroll in ms
	 */
	public final void animateScroll(int scrollStart, int dY, int duration) {
		isScrolling = true;

		scroller.startScroll(0, scrollStart, 0, dY, duration);
		invalidate();
	}

	@Override
	public void computeScroll() {

		if (scroller.computeScrollOffset()) { // If scroller stopped scrolling it
			// return false
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			// While the Scroller runs, isScrolling stays true and onTouch ignores every event.
			isScrolling = true;
		} else
			isScrolling = false;

		super.computeScroll();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Handles touch events
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(!isScrolling){
			switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				downY = (int) event.getRawY();
				event.getX();
				// Consuming DOWN keeps the handle receiving the MOVE and UP events of the same
				// gesture.
				return true;
			case MotionEvent.ACTION_MOVE:
				currentY = (int) event.getRawY();
	
				deltaY = currentY - downY;
	
				// An upward drag only moves an open curtain, by the drag distance, up to the
				// curtain layout's bottom.
				if(deltaY < 0){
					// Handle below handleImage translate on touch move
					if(isOpen && Math.abs(deltaY) <= ((curtainLayout.getBottom() - 0))){
						scrollTo(0, -deltaY);
					}
					// Handling dragging down ONLY when closed.
				} else {
					// A downward drag only moves a closed curtain, from maxScroll toward 0.
					if(!isOpen && deltaY <= maxScroll){
						// Handle handle image translate on touch move
						scrollTo(0, maxScroll - deltaY);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				upY = (int) event.getRawY();
	
				// if user has not intentionally scrolled between downY and upY
				if( Math.abs(upY - downY) < 10){
					// perform scroll based on isOpen state not scroll position
					if(isOpen){
						animateScroll(0, maxScroll, openDuration);
					} 
					else {
						animateScroll(maxScroll, -maxScroll, closeDuration);
					}
					// Flips the open flag after the toggle animation starts.
					isOpen ^= true;
					break;
				}
	
				if(downY > upY){ // scroll up
					// if curtain view is not open, we don't need to do anything
					if (!isOpen)
						break;
					// a short drag keeps the curtain view open
					if ( Math.abs(deltaY) <= maxScroll/4 ){
						animateScroll(getScrollY(), -getScrollY(), openDuration);
						isOpen = true;
						break;
					}
				}
				else { // scroll down
					// if curtain view is already open, we don't need to do anything
					if (isOpen)
						break;
					// decide whether we should open it or not
					if (deltaY > maxScroll/4){
						// open the drawer
						animateScroll(getScrollY(), -getScrollY(), openDuration);
						isOpen = true;
						break;
					}
				}
	
				// didn't decide to open, close the curtain view
				animateScroll(getScrollY(), maxScroll-getScrollY(), openDuration);
				isOpen = false;
				break;
			}
		}
		return false;
	}
}
