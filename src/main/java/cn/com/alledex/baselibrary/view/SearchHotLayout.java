/*
 * Flow layout for TextView tags. onMeasure packs children left to right into TagLine rows, starts
 * a new row when the next child would pass the available width, and reports a height of at most
 * three rows; onLayout then places each row below the previous one. The row list, the current row
 * and the used width are shared state rebuilt by resetLine and addLine on each measure, so layout
 * relies on the latest measure pass. Every child must be a TextView with a non-null tag, whose
 * text goes to the OnTabClickListener along with the child's index.
 */
package cn.com.alledex.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchHotLayout extends ViewGroup {
	private String TAG = SearchHotLayout.class.getSimpleName();

	private int mHSpac = 0;
	private int mVSpac = 0;
	/**
	 * Width taken in the current row, including the spacing after each child already placed.
	 */
	private int mHaveUsedWidth = 0;
	private final List<TagLine> mTagLines = new ArrayList<TagLine>();
	private TagLine mTagLine = null;

	private OnTabClickListener onTabClickListener;

	public SearchHotLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only this constructor sets spacings; the context-only one leaves both at 0.
		setHorizontalSpacing(dip2px(9));
		setVerticalSpacing(dip2px(8));
	}

	public SearchHotLayout(Context context) {
		super(context);
	}

	/**
	 * Rounds to the nearest pixel: 9 dp at density 2.75 is 24.75 + 0.5 = 25.25, giving 25.
	 */
	public int dip2px(float dipValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public void setHorizontalSpacing(int hSpace) {
		if (mHSpac != hSpace) {
			mHSpac = hSpace;
			requestLayout();
		}
	}

	public void setVerticalSpacing(int vSpace) {
		if (mVSpac != vSpace) {
			mVSpac = vSpace;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// Content width used as the wrap limit for each row.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingRight() - getPaddingLeft();
		int heightSize = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		resetLine();
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			final TextView label = (TextView) child;
			final int position = i;
			// A new listener is set on every measure pass, so the position follows the child's
			// current index.
			label.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(onTabClickListener != null){
						onTabClickListener.tabClick(SearchHotLayout.this, position, label.getTag().toString());
					}
				}
			});
			// EXACTLY becomes AT_MOST so each tag takes its own wrap width, up to the full row,
			// instead of filling the row.
			int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize,
					widthMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
							: widthMode);
			int childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize,
					heightMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST
							: heightMode);
			child.measure(childWidthSpec, childHeightSpec);
			
			if (mTagLine == null) {
				mTagLine = new TagLine();
			}
			int childWidth = child.getMeasuredWidth();
			mHaveUsedWidth += childWidth;	

			// With widthSize 300, spacing 18 and children 100 wide, two children bring used to
			// 236. The third makes 336 > 300, so the row closes and the third starts a new row
			// with used 118.
			if (mHaveUsedWidth <= widthSize) {
				mTagLine.addView(child);
				mHaveUsedWidth += mHSpac;
				
				// Closes the row as soon as the trailing spacing alone reaches the limit.
				if(mHaveUsedWidth >= widthSize){
					addLine();
				}
				
			} else {
				// A child wider than the whole row gets a row to itself.
				if (mTagLine.getViewCount() == 0) {
					mTagLine.addView(child);
					addLine();
				} else {
					addLine();
					mTagLine.addView(child);
					mHaveUsedWidth += childWidth + mHSpac;
				}
			}
		}
		// Keeps the last, partly filled row; the contains check stops it from being added twice.
		if (mTagLine != null && mTagLine.getViewCount() > 0) {
			if (!mTagLines.contains(mTagLine)) {
				mTagLines.add(mTagLine);
			}
		}

		int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
		int cCount = mTagLines.size();
		int selfHeight = 0;
		// Sums each row's mChildHeight and caps the total at three times the current row's height,
		// so rows of 40 px stop at 120.
		for (int i = 0; i < cCount; i++) {
			TagLine tLine = mTagLines.get(i);
			selfHeight += tLine.mChildHeight;
			// 高度最多三行
			if(selfHeight > 3 * tLine.mChildHeight){
				selfHeight = 3 * tLine.mChildHeight;
			}
		}
		// Spacing only between the lines shown, at most three, and none without lines.
		selfHeight += mVSpac * Math.max(0, Math.min(cCount, 3) - 1);
		selfHeight += getPaddingTop() + getPaddingBottom();

		// Width is always the full spec size; the height is fitted to the parent's height
		// constraint.
		setMeasuredDimension(selfWidth, resolveSize(selfHeight,heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int tTop = getPaddingTop();
		int tLeft = getPaddingLeft();

		int cCount = mTagLines.size();
		// Rows past the third are still placed, below the measured height.
		for (int i = 0; i < cCount; i++) {
			TagLine tLine = mTagLines.get(i);
			tLine.layoutView(tLeft, tTop);

			tTop += tLine.mChildHeight + mVSpac;
		}
	}

	private class TagLine {
		List<View> viewList = new ArrayList<View>();
		int mAllChildWidth = 0;
		int mChildHeight = 0;

		public void addView(View view) {
			viewList.add(view);
			mAllChildWidth += view.getMeasuredWidth();
			// The row height ends up as the height of the last child added, not of the tallest.
			mChildHeight = view.getMeasuredHeight();
		}

		private void layoutView(int tLeft, int tTop) {
			int cCount = getViewCount();
			// Width left after the children and the spacing between them; a negative value means
			// they overflow.
			int singleViewExSpace = getMeasuredWidth() - getPaddingLeft()
					- getPaddingRight() - mAllChildWidth - mHSpac * (cCount - 1);
			// On overflow only a single oversized child is placed; a row with several children is
			// not laid out in this pass.
			if (singleViewExSpace < 0) {
				if(cCount == 1){
					View view = viewList.get(0);
					int cWidth = view.getMeasuredWidth();
					int cHeight = view.getMeasuredHeight();
					view.layout(tLeft, tTop, tLeft + cWidth, tTop + cHeight);
				}
				
				return;
			}
			
			for (int i = 0; i < cCount; i++) {
				View view = viewList.get(i);

				int cWidth = view.getMeasuredWidth();
				int cHeight = view.getMeasuredHeight();

				// Fixes each child at its measured size with an EXACTLY re-measure before placing
				// it.
				view.getLayoutParams().width = cWidth;
				view.measure(
						MeasureSpec.makeMeasureSpec(cWidth,
								MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(cHeight,
								MeasureSpec.EXACTLY));

				view.layout(tLeft, tTop, tLeft + cWidth, tTop + cHeight);
				tLeft += cWidth + mHSpac;
			}
		}

		private int getViewCount() {
			return viewList.size();
		}
	}

	private void resetLine() {
		mTagLines.clear();
		mTagLine = new TagLine();
		mHaveUsedWidth = 0;
	}

	private void addLine() {
		mTagLines.add(mTagLine);
		mTagLine = new TagLine();
		mHaveUsedWidth = 0;
	}


	public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
		this.onTabClickListener = onTabClickListener;
	}

	public interface OnTabClickListener{
		void tabClick(View tab, int position, String title);


	}
}
