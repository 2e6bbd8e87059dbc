/*
 * Robolectric tests that drive the search screen and the results screen, checking three things:
 * the intents they start, the brand names in the result rows, and the search-history rows stored
 * through the app's DaoSession. The search screen hands a keyword to the results screen through
 * the "keyWord" extra. A tapped hot brand instead goes straight to a project detail page. Results
 * arrive asynchronously, so checks wait on the views with waitUntil. The tag, tap, pick and
 * scrollToEnd helpers run the main looper after each action so that posted work takes effect.
 */
package cn.com.alledex;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.activity.search.SearchActivity;
import cn.com.alledex.activity.search.SearchResultActivity;
import cn.com.alledex.baselibrary.view.SearchHotLayout;
import cn.com.alledex.entity.SearchHistoryEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching by keyword, hot brand and history; filtering and paging the results. */
public class SearchTest extends AppTestCase {

    @Test
    public void keywordSearchOpensResultsAndItsHistoryTagSearchesAgain() {
        SearchActivity search = open(SearchActivity.class);
        EditText input = view(search, R.id.mEditInput);
        input.setText("火锅");
        // Sending IME_ACTION_SEARCH to the field runs its editor-action handler, the path taken by
        // the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = nextStartedIntent();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("火锅", results.getStringExtra("keyWord"));
        SearchResultActivity list = open(SearchResultActivity.class, results);
        waitUntil("the matching brand", () -> rows(list).contains("小满火锅"));
        // The brand 茶语时光 does not contain 火锅, so it must not be among the rows the keyword
        // produced.
        assertFalse(rows(list).contains("茶语时光"));
        assertEquals(Collections.singletonList("火锅"), historyWords());

        sleep(600);
        SearchActivity again = open(SearchActivity.class);
        // The history tags are built from the stored words, so a newly opened screen shows 火锅, and
        // tapping it sends the same keyword again.
        tag(view(again, R.id.mSearchHotLayoutForHistory), "火锅").performClick();
        assertEquals("火锅", nextStartedIntent().getStringExtra("keyWord"));
    }

    @Test
    public void hotBrandOpensItsProjectAndIsKeptInHistory() {
        SearchActivity search = open(SearchActivity.class);
        ViewGroup hot = view(search, R.id.mSearchHotLayoutForHot);
        // The hot brands load asynchronously, so the layout has no tags until they arrive.
        waitUntil("the hot brands", () -> hot.getChildCount() > 0);
        tag(hot, "茶语时光").performClick();
        Intent detail = nextStartedIntent();
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A hot brand skips the results list and opens its project directly; the served data maps
        // 茶语时光 to project id "2".
        assertEquals("2", detail.getStringExtra("projectId"));
        assertEquals(Collections.singletonList("茶语时光"), historyWords());
        assertTrue(search.isFinishing());

        // tags that wrap into five lines show three, with spacing between those three only
        SearchHotLayout lines = new SearchHotLayout(search, null);
        for (int i = 0; i < 5; i++) {
            TextView tag = new TextView(search);
            tag.setText("热门品牌" + i);
            tag.setTag("热门品牌" + i);
            // Each tag is wider than the 300 px layout, so each one wraps onto its own line,
            // giving five lines in all.
            tag.setWidth(1000);
            lines.addView(tag);
        }
        // The width is fixed at exactly 300 px, and the unspecified height lets the layout report
        // the height it needs.
        lines.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With tag height h, the expected height is 3h + 2·dip2px(8): two gaps are counted for
        // three shown lines, not four for five.
        assertEquals(3 * lines.getChildAt(0).getMeasuredHeight() + 2 * lines.dip2px(8), lines.getMeasuredHeight());
    }

    @Test
    public void historyKeepsTenWordsEachOnceAndClearingEmptiesIt() {
        SearchActivity search = open(SearchActivity.class);
        EditText input = view(search, R.id.mEditInput);
        // A blank entry comes first, then eleven words. With a cap of ten, the newest word, w11,
        // must be kept whatever else is dropped.
        for (String word : new String[]{"  ", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9", "w10", "w11"}) {
            input.setText(word);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        assertEquals(10, historyWords().size());
        assertTrue(historyWords().contains("w11"));
        input.setText("w11");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching a stored word again must not add a second row for it.
        assertEquals(1, Collections.frequency(historyWords(), "w11"));

        SearchActivity again = open(SearchActivity.class);
        ViewGroup tags = view(again, R.id.mSearchHotLayoutForHistory);
        // The screen shows one tag per stored word.
        assertEquals(historyWords().size(), tags.getChildCount());
        again.findViewById(R.id.mImgDeleteHistory).performClick();
        assertTrue(historyWords().isEmpty());
        assertEquals(View.GONE, tags.getVisibility());
        // A screen opened with an empty history hides the whole history section, not only the tag
        // layout.
        assertEquals(View.GONE, view(open(SearchActivity.class), R.id.mRelaHistory).getVisibility());
    }

    @Test
    public void industryAndMoneyFiltersNarrowTheList() {
        SearchResultActivity list = open(SearchResultActivity.class,
                new Intent(app(), SearchResultActivity.class).putExtra("keyWord", "店"));
        // The keyword 店 matches the convenience-store brand.
        waitUntil("the keyword's brand", () -> rows(list).contains("邻家便利店"));
        ListView parents = view(list, R.id.mLvIndustryParent);
        ListView children = view(list, R.id.mLvIndustryChildren);
        tap(list.findViewById(R.id.mRelaIndustryFiltrate));
        waitUntil("the industries", () -> parents.getCount() == 6);
        assertEquals("全部行业", itemName(parents, 0));
        pick(parents, 1); // 餐饮美食
        waitUntil("its sub-industries", () -> children.getCount() == 3 && children.getVisibility() == View.VISIBLE);
        pick(children, 1); // 奶茶饮品: the keyword is dropped
        // 茶语时光 has no 店 in its name, so its appearance, together with the store's removal, shows
        // that the industry replaced the keyword.
        waitUntil("the industry's brand", () -> rows(list).contains("茶语时光") && !rows(list).contains("邻家便利店"));
        assertEquals("奶茶饮品", ((TextView) view(list, R.id.mTvIndustry)).getText().toString());

        tap(list.findViewById(R.id.mRelaIndustryFiltrate));
        pick(parents, 0);
        // Neither 小满火锅 nor 味来快餐 contains 店, so picking "all industries" does not bring the dropped
        // keyword back.
        waitUntil("all brands again", () -> rows(list).contains("小满火锅") && rows(list).contains("味来快餐"));
        tap(list.findViewById(R.id.mRelaMoneyFiltrate));
        pick(view(list, R.id.mLvMoney), 2); // 1~10万元
        // An exact match against rows()' format, in which each name is followed by a space, means
        // exactly these two rows in this order.
        waitUntil("the brands of that money", () -> rows(list).equals("味来快餐 鲜果铺子 "));
        assertEquals("1~10万元", ((TextView) view(list, R.id.mTvMoney)).getText().toString());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheServerHasNoMore() {
        SearchResultActivity list = open(SearchResultActivity.class);
        RecyclerView recycler = view(list, R.id.mRecyclerSearchResult);
        // The first page holds 10 items; scrolling to the end loads a second page of 3, giving 13.
        waitUntil("the first page", () -> recycler.getAdapter().getItemCount() == 10);
        scrollToEnd(recycler);
        waitUntil("the second page", () -> recycler.getAdapter().getItemCount() == 13);
        scrollToEnd(recycler);
        // Adapter position 12 is the last of the 13 rows; its no-more view turning visible marks
        // the end of the data.
        waitUntil("the end footer", () -> noMoreFooter(recycler, 12) == View.VISIBLE);
        // The second scroll to the end loads nothing further.
        assertEquals(13, recycler.getAdapter().getItemCount());

        SearchResultActivity none = open(SearchResultActivity.class,
                new Intent(app(), SearchResultActivity.class).putExtra("keyWord", "无此品牌"));
        waitUntil("the empty view", () -> view(none, R.id.mRelaEmpty).getVisibility() == View.VISIBLE);
        // A keyword with no match leaves the adapter empty and shows the empty view instead.
        assertEquals(0, ((RecyclerView) view(none, R.id.mRecyclerSearchResult)).getAdapter().getItemCount());
    }

    private List<String> historyWords() {
        List<String> words = new ArrayList<>();
        // The words are read straight from the stored entities, in the order loadAll returns them.
        for (SearchHistoryEntity e : ((EjmApplication) app()).getDaoSession().loadAll(SearchHistoryEntity.class)) {
            words.add(e.getKeyWord());
        }
        return words;
    }

    /** The tag view of a word, after the layout has set the tags' click listeners. */
    private View tag(ViewGroup tags, String word) {
        // Advancing the main looper's clock by 100 ms runs the tasks posted for up to that delay
        // before the tags are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Tags are matched by their tag object rather than their displayed text.
            if (word.equals(tags.getChildAt(i).getTag())) {
                return tags.getChildAt(i);
            }
        }
        throw new AssertionError("no tag " + word);
    }

    /** The brand names in the result rows, each followed by a space. */
    private String rows(SearchResultActivity activity) {
        // Only the children currently attached are read, that is the laid-out rows and not the
        // whole adapter, so a contains check sees only visible brands.
        RecyclerView recycler = activity.findViewById(R.id.mRecyclerSearchResult);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.append(((TextView) recycler.getChildAt(i).findViewById(R.id.mTvBrandName)).getText()).append(' ');
        }
        return names.toString();
    }

    private void tap(View v) {
        v.performClick();
        // Idling runs whatever the click posted, such as opening a filter panel or starting a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(ListView list, int position) {
        // performItemClick needs a view, so a new one is built from the adapter with no view to
        // reuse; the id comes from the adapter as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String itemName(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list)).trim();
    }

    private void scrollToEnd(RecyclerView recycler) {
        recycler.smoothScrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // The smooth scroll is animated, so three seconds of looper time are run for it to reach
        // the end and trigger loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private int noMoreFooter(RecyclerView recycler, int position) {
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        // It returns -1 while the row is not bound. -1 differs from every View visibility value,
        // so waitUntil keeps polling.
        return holder == null ? -1 : holder.itemView.findViewById(R.id.mRelaNoMore).getVisibility();
    }
}
