/*
 * Binds the views of a HomeFragment layout into the fragment's fields and wires three of them (the
 * search bar, the load area and the search-flow area) to the fragment's onViewClicked. The
 * constructor does every lookup at once against the given root view on the UI thread. unbind
 * reverses this by nulling the same fields and detaching the three listeners, and it works only
 * once per instance.
 */
package cn.com.alledex.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

import com.airbnb.lottie.LottieAnimationView;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    /**
     * These fields keep the three clickable views so that unbind can clear their listeners. They
     * stay null until the constructor assigns them.
     */
    private View view2131230896;
    private View view2131230933;
    private View view2131230879;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from source, and the quoted description
        // goes into the message. A layout that drops any of these ids therefore fails here instead
        // of later inside the fragment.
        target.mRecyclerHome = Utils.findRequiredViewAsType(source, R.id.mRecyclerHome, "field 'mRecyclerHome'", RecyclerView.class);
        target.mViewBar = Utils.findRequiredView(source, R.id.mViewBar, "field 'mViewBar'");
        // The view is fetched untyped so that one reference can be cast into the field and also
        // kept for unbinding. castView throws if the view is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.mRelaSearchHome, "field 'mRelaSearchHome' and method 'onViewClicked'");
        target.mRelaSearchHome = Utils.castView(view, R.id.mRelaSearchHome, "field 'mRelaSearchHome'", RelativeLayout.class);
        view2131230933 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a double tap reaches onViewClicked once. The anonymous listener holds the
        // fragment through target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRelaInputHome = Utils.findRequiredViewAsType(source, R.id.mRelaInputHome, "field 'mRelaInputHome'", RelativeLayout.class);
        target.mImgSearchHome = Utils.findRequiredViewAsType(source, R.id.mImgSearchHome, "field 'mImgSearchHome'", ImageView.class);
        target.mTvSearchTipHome = Utils.findRequiredViewAsType(source, R.id.mTvSearchTipHome, "field 'mTvSearchTipHome'", TextView.class);
        target.mLottieLoadView = Utils.findRequiredViewAsType(source, R.id.mLottieLoadView, "field 'mLottieLoadView'", LottieAnimationView.class);
        // The local view is reused for each clickable lookup. Its value is stored in the matching
        // fields before the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.mRelaLoad, "field 'mRelaLoad' and method 'onViewClicked'");
        target.mRelaLoad = Utils.castView(view, R.id.mRelaLoad, "field 'mRelaLoad'", RelativeLayout.class);
        view2131230879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLoadError = Utils.findRequiredViewAsType(source, R.id.mTvLoadError, "field 'mTvLoadError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mRelaSearchFlow, "field 'mRelaSearchFlow' and method 'onViewClicked'");
        target.mRelaSearchFlow = Utils.castView(view, R.id.mRelaSearchFlow, "field 'mRelaSearchFlow'", RelativeLayout.class);
        view2131230896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // this.target is cleared before anything else, so a second call fails here instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerHome = null;
        target.mViewBar = null;
        target.mRelaSearchHome = null;
        target.mRelaInputHome = null;
        target.mImgSearchHome = null;
        target.mTvSearchTipHome = null;
        target.mLottieLoadView = null;
        target.mRelaLoad = null;
        target.mTvLoadError = null;
        target.mRelaSearchFlow = null;

        // Removing the listeners drops the fragment reference that each anonymous listener
        // captured.
        view2131230933.setOnClickListener(null);
        view2131230933 = null;
        view2131230879.setOnClickListener(null);
        view2131230879 = null;
        view2131230896.setOnClickListener(null);
        view2131230896 = null;
    }
}
