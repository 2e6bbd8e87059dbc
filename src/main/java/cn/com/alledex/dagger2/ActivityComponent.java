/*
 * Declares two Dagger components: SearchComponent fills a SearchActivity, and
 * ProjectDetailComponent fills a ProjectDetailActivity with objects supplied by Dagger2Module.
 */
package cn.com.alledex.dagger2;

import cn.com.alledex.activity.project.ProjectDetailActivity;
import cn.com.alledex.activity.search.SearchActivity;

import dagger.Component;

public interface ActivityComponent {
    @Component
    interface SearchComponent {
        void inject(SearchActivity searchActivity);
    }

    @Component(modules = Dagger2Module.class)
    interface ProjectDetailComponent {
        // 项目详情界面注入实现类
        void injectPorjectDetail(ProjectDetailActivity projectDetailActivity);
    }
}
