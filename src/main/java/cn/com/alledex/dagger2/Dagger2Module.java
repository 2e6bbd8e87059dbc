/*
 * Dagger module that keeps the Context passed to its constructor and hands it to each new
 * BarrageScreenHelper it provides.
 */
package cn.com.alledex.dagger2;

import android.content.Context;

import cn.com.alledex.helper.BarrageScreenHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class Dagger2Module {
    private Context mContext;

    public Dagger2Module(Context context) {
        this.mContext = context;
    }

    @Provides
    BarrageScreenHelper provideBulletScreenHelper() {
        return new BarrageScreenHelper(mContext);
    }
}
