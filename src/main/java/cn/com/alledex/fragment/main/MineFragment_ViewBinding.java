/*
 * Binds MineFragment's four view fields and attaches a debounced click listener to thirteen views,
 * each of which forwards to the fragment's onViewClicked to choose the action by view id. The
 * constructor runs on the UI thread against the inflated layout and keeps every listened view in a
 * field for later detaching. unbind nulls the fragment fields, removes all thirteen listeners and
 * may be called only once.
 */
package cn.com.alledex.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.alledex.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    private View view2131230928;
    private View view2131230767;
    private View view2131230921;
    private View view2131230811;
    private View view2131230813;
    private View view2131230809;
    private View view2131230812;
    private View view2131230810;
    private View view2131230725;
    private View view2131230726;
    private View view2131230727;
    private View view2131230814;
    private View view2131230808;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // The lookup throws IllegalStateException naming the quoted field and method if the id is
        // absent. Every id in the fragment's @OnClick list must therefore exist in the bound
        // layout.
        View view = Utils.findRequiredView(source, R.id.mTvLoginOrRegisterClick, "field 'mTvLoginOrRegisterClick' and method 'onViewClicked'");
        target.mTvLoginOrRegisterClick = Utils.castView(view, R.id.mTvLoginOrRegisterClick, "field 'mTvLoginOrRegisterClick'", TextView.class);
        view2131230928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar and the nickname are both fields and click targets. They go through the
        // untyped lookup first, and then castView checks their type.
        view = Utils.findRequiredView(source, R.id.mImgHeader, "field 'mImgHeader' and method 'onViewClicked'");
        target.mImgHeader = Utils.castView(view, R.id.mImgHeader, "field 'mImgHeader'", ImageView.class);
        view2131230767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvNickName, "field 'mTvNickName' and method 'onViewClicked'");
        target.mTvNickName = Utils.castView(view, R.id.mTvNickName, "field 'mTvNickName'", TextView.class);
        view2131230921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The gender icon is only displayed, so it gets a typed lookup and no listener.
        target.mImgGenderIcon = Utils.findRequiredViewAsType(source, R.id.mImgGenderIcon, "field 'mImgGenderIcon'", ImageView.class);
        // Views that are bound only for clicks have no fragment field. The listener and the kept
        // reference are their only ties to the fragment.
        view = Utils.findRequiredView(source, R.id.mRelaWechatLogin, "method 'onViewClicked'");
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImgWechatClick, "method 'onViewClicked'");
        view2131230813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelaMyFollowClick, "method 'onViewClicked'");
        view2131230809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelaMyExhibitionClick, "method 'onViewClicked'");
        view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelaHistoryClick, "method 'onViewClicked'");
        view2131230810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each listener passes the clicked view itself, so the fragment's switch on getId decides
        // the action; the order of these lookups does not change any result.
        view = Utils.findRequiredView(source, R.id.mRelaMyQrClick, "method 'onViewClicked'");
        view2131230814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelaCallStewardClick, "method 'onViewClicked'");
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.RelaAboutMeClick, "method 'onViewClicked'");
        view2131230725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.RelaFeedbackClick, "method 'onViewClicked'");
        view2131230726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.RelaSetClick, "method 'onViewClicked'");
        view2131230727 = view;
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
        MineFragment target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the four fields are cleared on the fragment, since click-only views were never
        // stored there.
        target.mTvLoginOrRegisterClick = null;
        target.mImgHeader = null;
        target.mTvNickName = null;
        target.mImgGenderIcon = null;

        // Detaching each listener releases the fragment that the anonymous listener captured.
        // Every one of these fields was set in the constructor, so none is null when this runs
        // after a full bind.
        view2131230928.setOnClickListener(null);
        view2131230928 = null;
        view2131230767.setOnClickListener(null);
        view2131230767 = null;
        view2131230921.setOnClickListener(null);
        view2131230921 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
        view2131230813.setOnClickListener(null);
        view2131230813 = null;
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
        view2131230812.setOnClickListener(null);
        view2131230812 = null;
        view2131230810.setOnClickListener(null);
        view2131230810 = null;
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230725.setOnClickListener(null);
        view2131230725 = null;
        view2131230726.setOnClickListener(null);
        view2131230726 = null;
        view2131230727.setOnClickListener(null);
        view2131230727 = null;
    }
}
