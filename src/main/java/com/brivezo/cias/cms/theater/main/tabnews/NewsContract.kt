package com.brivezo.cias.cms.theater.main.tabnews

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.common.datamodel.News

interface NewsContract {
    /**
     * Loading states come from BaseLoadingView; showNewsList accepts a null list.
     */
    interface View : BaseLoadingView {
        /**
         * 显示影院资讯列表
         * @param newsList 资讯列表
         * @param page 列表对应的页码
         * @param template 当前使用的模板id
         */
        fun showNewsList(newsList: List<News>?, page: Int, template: Int)

        /**
         * 显示空列表的提示
         */
        fun showEmptyListTip()
    }

    interface Presenter {
        /**
         * 加载影院资讯
         * @param page 页码
         * @param template 当前使用的模板id
         */
        fun loadNewses(page: Int, template: Int)
    }
}
