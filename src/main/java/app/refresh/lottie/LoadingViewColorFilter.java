package app.refresh.lottie;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.a0_2;
import com.airbnb.lottie.b0_2;
import com.handmark.pulltorefresh.library.internal.XmLoadingLayout;

import keypath.AnimationKeyPath;
import valuecallback.AnimationValueCallback;

/**
 * lottie动画里面所有图层颜色，动态改变为下拉loading颜色
 */
public final class LoadingViewColorFilter implements a0_2 {

    public final XmLoadingLayout loadingLayout;

    public LoadingViewColorFilter(XmLoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    /**
     * Reads loadingLayout.c on each call, so the tint goes to whatever view it holds then; that
     * view must be a LottieAnimationView or the casts throw ClassCastException.
     */
    @Override
    public final void a() {
       // Same clear-then-add order as LoadingColorFilter, then a redraw so the tint shows at once.
       PorterDuffColorFilter pullToRefreshFilter = new PorterDuffColorFilter(this.loadingLayout.I, PorterDuff.Mode.SRC_IN);

       //清空回调
       ((LottieAnimationView)this.loadingLayout.c).addValueCallback(new AnimationKeyPath("**"),b0_2.y, (AnimationValueCallback<ColorFilter>) null);

       //为所有图层设置颜色过滤
       ((LottieAnimationView)this.loadingLayout.c).addValueCallback(new AnimationKeyPath("**"), b0_2.y, new AnimationValueCallback<>(pullToRefreshFilter));

       //重新绘制
       this.loadingLayout.c.invalidate();
    }
}
