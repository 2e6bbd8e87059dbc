/*
 * Builds short random activity lines for a scrolling barrage and times their delivery. Each line
 * is a random surname character, a random given name and one of two fixed phrases. Surnames come
 * from one string resource, read character by character. Given names come from one of 27
 * comma-separated string resources. startBarrage lazily creates one timer and reuses it, and
 * stopBarrage cancels it; stopBarrage does nothing if startBarrage was never called.
 */
package cn.com.alledex.helper;

import android.content.Context;

import cn.com.alledex.R;
import cn.com.alledex.baselibrary.utils.RxJavaTimerUtil;

import java.util.Random;

public class BarrageScreenHelper {
    private Context mContext;
    private RxJavaTimerUtil mRxJavaTimerUtil;

    public BarrageScreenHelper(Context context) {
        this.mContext = context;
    }
    /**
     * 随机姓氏
     */
    private String randomSurname(){
        String surname = mContext.getResources().getString(R.string.barrage_surname);
        //下标
        // random runs from 1 to the length, so random - 1 below picks each character equally and
        // is never negative.
        int random = new Random().nextInt(surname.length()) + 1;
        return surname.substring(random - 1, random);
    }

    /**
     * 随机名字
     */
    private String randomName(){
        // position runs from 0 to 26, matching the 27 slots filled below, so the id that is read
        // has always been set.
        int position = new Random().nextInt(27);
        int[] id = new int[27];
        id[0] = R.string.barrage_user_name0;
        id[1] = R.string.barrage_user_name1;
        id[2] = R.string.barrage_user_name2;
        id[3] = R.string.barrage_user_name3;
        id[4] = R.string.barrage_user_name4;
        id[5] = R.string.barrage_user_name5;
        id[6] = R.string.barrage_user_name6;
        id[7] = R.string.barrage_user_name7;
        id[8] = R.string.barrage_user_name8;
        id[9] = R.string.barrage_user_name9;
        id[10] = R.string.barrage_user_name10;
        id[11] = R.string.barrage_user_name11;
        id[12] = R.string.barrage_user_name12;
        id[13] = R.string.barrage_user_name13;
        id[14] = R.string.barrage_user_name14;
        id[15] = R.string.barrage_user_name15;
        id[16] = R.string.barrage_user_name16;
        id[17] = R.string.barrage_user_name17;
        id[18] = R.string.barrage_user_name18;
        id[19] = R.string.barrage_user_name19;
        id[20] = R.string.barrage_user_name20;
        id[21] = R.string.barrage_user_name21;
        id[22] = R.string.barrage_user_name22;
        id[23] = R.string.barrage_user_name23;
        id[24] = R.string.barrage_user_name24;
        id[25] = R.string.barrage_user_name25;
        id[26] = R.string.barrage_user_name26;
        String names = mContext.getResources().getString(id[position]);
        // Each resource holds names separated by commas, and one is picked with even odds. For
        // example, "a,b,c" splits to length 3, and nextInt(3) picks index 0, 1 or 2.
        String[] split = names.split(",");
        return split[new Random().nextInt(split.length)];
    }

    public String getBullet(){
        // nextInt(2) gives each of the two phrases even odds.
        return randomSurname()+randomName()+(new Random().nextInt(2)==0?"刚刚关注了这个品牌":"正在咨询这个品牌");
    }

    /**
     * Repeated calls reuse the same timer object instead of creating a second one.
     */
    public void startBarrage(int interval,RxJavaTimerUtil.IRxNext iRxNext){
        if (mRxJavaTimerUtil==null){
            mRxJavaTimerUtil = new RxJavaTimerUtil();
        }
        mRxJavaTimerUtil.interval(interval,iRxNext);
    }
    public void stopBarrage(){
        if (mRxJavaTimerUtil!=null){
            mRxJavaTimerUtil.cancel();
        }
    }
}
